package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A video format.
 */
@JsonClass(generateAdapter = true)
data class BadgingVideoFormats(
    /**
     * Type of video available for the asset.
     */
    @Json(name = "videoFormat")
    val videoFormat: String?,
    /**
     * Colour spaces supported by the video format.
     */
    @Json(name = "colourSpaces")
    val colourSpaces: List<String>?,
)
