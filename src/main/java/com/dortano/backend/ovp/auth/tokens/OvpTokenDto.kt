/*
 * Holds a user token, which is required, along with optional instants for when it expires and when
 * it should be reacquired.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
internal data class OvpTokenDto(
    @Json(name = "userToken")
    val userToken: String,
    @Json(name = "tokenExpiryTime")
    val tokenExpiryTime: Instant?,
    @Json(name = "recommendedTokenReacquireTime")
    val recommendedTokenReacquireTime: Instant?
)
