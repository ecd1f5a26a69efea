/*
 * Pairs a reacquire duration with the instant at which reacquiring the token is recommended, for
 * storage as JSON.
 */
package com.dortano.feature.ovp.datasource.file

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant

@JsonClass(generateAdapter = true)
internal data class RecommendedTokenReacquire(
    @Json(name = "reacquireDuration") val reacquireDuration: Duration,
    @Json(name = "reacquireTime") val reacquireTime: Instant,
)
