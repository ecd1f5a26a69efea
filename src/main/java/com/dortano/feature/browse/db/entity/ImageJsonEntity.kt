/*
 * Image entry read from JSON, in which type and url are required strings and area may be null.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageJsonEntity(
    @Json(name = "type")
    val type: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "area")
    val area: String?,
)
