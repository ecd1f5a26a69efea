/*
 * Wraps an optional JSON "data" array of ImageMasterDto entries.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImagesDto(
    @Json(name = "data") val data: List<ImageMasterDto>?
)
