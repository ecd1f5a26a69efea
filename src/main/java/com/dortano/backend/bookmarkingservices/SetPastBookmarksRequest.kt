/*
 * Holds a list of past bookmarks to send. Each bookmark pairs a stream position in seconds, an
 * Instant timestamp and a provider variant id, all required.
 */
package com.dortano.backend.bookmarkingservices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class SetPastBookmarksRequest(
    @Json(name = "bookmarks")
    val bookmarks: List<Bookmark>
) {
    @JsonClass(generateAdapter = true)
    data class Bookmark(
        @Json(name = "streamPositionSeconds")
        val streamPositionSeconds: Long,
        @Json(name = "timestamp")
        val timestamp: Instant,
        @Json(name = "providerVariantId")
        val providerVariantId: String
    )
}
