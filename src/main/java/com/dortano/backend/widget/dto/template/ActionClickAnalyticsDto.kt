/*
 * Holds the name of a clicked action and its string key-value data; both JSON keys are required.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionClickAnalyticsDto(
    @Json(name = "actionName") val action: String,
    @Json(name = "data") val data: Map<String, String>
)
