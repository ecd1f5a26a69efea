/*
 * Request body holding one stream position in seconds, read and written as streamPositionSeconds.
 */
package com.dortano.backend.bookmarkingservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetSingleBookmarkRequest(
    @Json(name = "streamPositionSeconds")
    val streamPositionSeconds: Long
)
