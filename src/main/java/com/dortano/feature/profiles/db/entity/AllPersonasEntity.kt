/*
 * Holds the loaded personas, the profile-creation and setup flags, and named links whose JSON form
 * the nested type defines.
 */
package com.dortano.feature.profiles.db.entity

import com.dortano.feature.profiles.store.PersonaEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class AllPersonasEntity(
    val personas: List<PersonaEntity>,
    val allowProfileCreation: Boolean,
    val isFirstTimeSetup: Boolean,
    val isFailOver: Boolean,
    val genericLinks: Map<String, LinkEntity>,
) {

    /**
     * Only this nested type gets a generated adapter; a JSON link without pinProtected is built
     * with false.
     */
    @JsonClass(generateAdapter = true)
    data class LinkEntity(
        @Json(name = "href")
        val href: String,
        @Json(name = "type")
        val type: String,
        @Json(name = "pinProtected")
        val pinProtected: Boolean = false,
    )
}
