package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entity representing a specific ATOM image
 *
 * @property height Height of the image
 * @property type Type of image
 * @property url Url of image
 * @property width Width of the image
 */
@JsonClass(generateAdapter = true)
public data class ImageDto(
    @Json(name = "height")
    public val height: Int?,
    @Json(name = "type")
    public val type: String?,
    @Json(name = "url")
    public val url: String?,
    @Json(name = "width")
    public val width: Int?,
)
