/*
 * Holds one image entry whose type, url, area and render hint are all optional and may be null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageDto(
    @Json(name = "type")
    val type: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "area")
    val area: String?,
    @Json(name = "renderHint")
    val renderHint: RenderHintDto?,
)
