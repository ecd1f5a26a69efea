/*
 * Defines the Moshi-decoded error body: a required code and message, plus an optional list of
 * details read from the JSON key "detail".
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorDto(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String,
    @Json(name = "detail") val details: List<DetailDto>?,
) {
    /**
     * Each detail may name targets and a targetType; both fields are nullable.
     */
    @JsonClass(generateAdapter = true)
    data class DetailDto(
        @Json(name = "code") val code: String,
        @Json(name = "message") val message: String,
        @Json(name = "target") val target: List<String>?,
        @Json(name = "targetType") val targetType: String?,
    )
}
