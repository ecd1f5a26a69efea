/*
 * Holds up to three Format entries, under the JSON keys SD, HD and UNKNOWN.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Formats(
    @Json(name = "SD") val sd: Format?,
    @Json(name = "HD") val hd: Format?,
    @Json(name = "UNKNOWN") val unknown: Format?
)
