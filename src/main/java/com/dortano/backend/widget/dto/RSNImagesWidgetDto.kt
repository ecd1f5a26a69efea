/*
 * Wraps a list of background image entries, which defaults to an empty list when the key is
 * absent.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RSNImagesWidgetDto(
    @Json(name = "images") val images: List<RSNBackgroundImageDto> = emptyList()
)
