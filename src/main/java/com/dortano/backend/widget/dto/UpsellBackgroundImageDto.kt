/*
 * Holds optional portrait and landscape image strings, each defaulting to null when absent from
 * JSON.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsellBackgroundImageDto(
    @param:Json(name = "portrait") val portrait: String? = null,
    @param:Json(name = "landscape") val landscape: String? = null,
)
