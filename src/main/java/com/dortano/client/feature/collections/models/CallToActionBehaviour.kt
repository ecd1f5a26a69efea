/*
 * Holds one call-to-action read from JSON: only action is required, every other property may be
 * absent or null, and each property keeps the JSON key given in its annotation.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallToActionBehaviour(
    @Json(name = "action")
    val action: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "pvid")
    val pvid: String?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "providerSeriesId")
    val providerSeriesId: String?,
    @Json(name = "requiredAccountSegments")
    val requiredAccountSegments: List<String>?,
    @Json(name = "requiredContentSegments")
    val requiredContentSegments: List<String>?,
)
