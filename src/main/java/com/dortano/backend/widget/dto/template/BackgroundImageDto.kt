/*
 * Holds a list of immersive background images read from the "source" key, empty when that key is
 * absent.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundImageDto(
    @Json(name = "source")
    val backgroundImages: List<ImmersiveBackgroundImageDto> = emptyList()
)
