package com.dortano.client.feature.collections.models

import area.Area
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An image model that holds a URL and the accompanying metadata.
 */
@JsonClass(generateAdapter = true)
public data class Image(
    @Json(name = "type")
    public val type: String?,
    @Json(name = "url")
    public val url: String?,
    @Json(name = "area")
    public val area: Area?,
    @Json(name = "renderHint")
    public val renderHint: RenderHint?,
)
