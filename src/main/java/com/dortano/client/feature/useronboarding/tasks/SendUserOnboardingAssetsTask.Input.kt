/*
 * Holds a required persona id and a list of uuid strings, which Moshi maps to the keys personaId
 * and uuids; neither field is nullable.
 */
package com.dortano.client.feature.useronboarding.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `SendUserOnboardingAssetsTask$Input`(
    @Json(name = "personaId")
    val personaId: String,
    @Json(name = "uuids")
    val uuids: List<String>
) {
    override fun toString(): String = "Input(personaId=$personaId, uuids=$uuids)"
}
