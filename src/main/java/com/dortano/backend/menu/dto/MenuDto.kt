/*
 * Pairs a required string id with optional relationships read from a JSON object.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MenuDto(@param:Json(name = "id") val id: String,
@param:Json(name = "relationships")
            val relationships: RelationshipsDto?)
