/*
 * Holds an optional image type and template string, and maps each to a JSON key of the same name.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageTemplateDto(
    @Json(name = "type")
    val type: String?,
    @Json(name = "template")
    val template: String?,
)
