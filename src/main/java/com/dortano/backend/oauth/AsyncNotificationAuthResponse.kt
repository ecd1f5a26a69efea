/*
 * Holds an OAuth-style token response with an access token, a token type and a lifetime, each
 * nullable and keyed by snake_case JSON names.
 */
package com.dortano.backend.oauth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AsyncNotificationAuthResponse(

    @Json(name = "access_token")
    val accessToken: String?,

    @Json(name = "token_type")
    val tokenType: String?,

    @Json(name = "expires_in")
    val expiresIn: Int?
) {
}
