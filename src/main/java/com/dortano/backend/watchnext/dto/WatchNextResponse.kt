/*
 * Holds a watch-next reply read from JSON: content and user segments, a stream position, a
 * bookmark flag and an asset that may be null.
 */
package com.dortano.backend.watchnext.dto

import com.dortano.backend.atom.dto.Typed
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to false, Moshi's code generator makes no adapter for this class.
 */
@JsonClass(generateAdapter = false)
data class WatchNextResponse(
    @Json(name = "contentSegments")
    val contentSegments: List<String>,
    @Json(name = "userSegment")
    val userSegment: String,
    @Json(name = "streamPosition")
    val streamPosition: Int,
    @Json(name = "isBookmark")
    val isBookmark: Boolean,
    @Json(name = "asset")
    val asset: Typed?
)
