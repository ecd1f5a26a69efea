/*
 * Pairs a token's expiry duration with the instant it expires, for reading and writing as JSON.
 */
package com.dortano.feature.ovp.datasource.file

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant

@JsonClass(generateAdapter = true)
internal data class TokenExpiry(
    @Json(name = "expiryDuration") val expiryDuration: Duration,
    @Json(name = "expiryTime") val expiryTime: Instant,
)
