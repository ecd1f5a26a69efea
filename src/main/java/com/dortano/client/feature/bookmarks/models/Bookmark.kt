package com.dortano.client.feature.bookmarks.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Data class representing a bookmark that stores the position for a content stream.
 * @param providerVariantId Identifier for the content variant.
 * @param streamPositionInSeconds Position in the stream, in seconds.
 * @param timestamp The date/time when the bookmark was set.
 */
@JsonClass(generateAdapter = true)
data class Bookmark(
    @Json(name = "providerVariantId") val providerVariantId: String,
    @Json(name = "streamPosition") val streamPositionInSeconds: Long,
    @Json(name = "timestamp") val timestamp: Instant
)
