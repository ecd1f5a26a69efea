/*
 * Image template pairing a type with a template string, both optional in JSON.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ImageTemplateDto(
    @Json(name = "type") val type: String?,
    @Json(name = "template") val template: String?,
)
