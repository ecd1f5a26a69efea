/*
 * Carries one bookmark over JSON: a provider variant id, a stream position in whole seconds, and
 * an Instant timestamp.
 */
package com.dortano.backend.bookmarkingservices.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class BookmarkDto(
    @Json(name = "providerVariantId")
    val providerVariantId: String,

    @Json(name = "streamPositionSeconds")
    val streamPositionSeconds: Long,

    @Json(name = "timestamp")
    val timestamp: Instant,
)
