/*
 * Holds an optional errorType string read from JSON by its adapter.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorData(
    @Json(name = "errorType")
    val errorType: String?
)
