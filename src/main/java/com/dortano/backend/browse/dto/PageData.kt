/*
 * Holds the pages and rails lists, which must be present, and an optional tiles list.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PageData(
    @Json(name = "pages") val pages: List<PageDto>,
    @Json(name = "rails") val rails: List<RailDto>,
    @Json(name = "tiles") val tiles: List<TileDto>?,
)
