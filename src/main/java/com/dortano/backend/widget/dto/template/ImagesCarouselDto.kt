/*
 * Holds four required strings (tablet portrait, tablet landscape, mobile portrait and
 * accessibility), each mapped to the JSON key of the same name.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ImagesCarouselDto(
    @Json(name = "tabletPortrait")
    val tabletPortrait: String,
    @Json(name = "tabletLandscape")
    val tabletLandscape: String,
    @Json(name = "mobilePortrait")
    val mobilePortrait: String,
    @Json(name = "accessibility")
    val accessibility: String
)
