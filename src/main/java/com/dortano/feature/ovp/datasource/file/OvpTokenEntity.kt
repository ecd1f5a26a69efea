/*
 * Holds a user token together with its expiry and its recommended reacquire timing, as read from
 * and written to JSON.
 */
package com.dortano.feature.ovp.datasource.file

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OvpTokenEntity(
    @Json(name = "userToken") val userToken: String,
    @Json(name = "tokenExpiry") val tokenExpiry: TokenExpiry,
    @Json(name = "recommendedTokenReacquire") val recommendedTokenReacquire: RecommendedTokenReacquire,
)
