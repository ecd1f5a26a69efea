/*
 * Holds the claims of a JWT payload: expiry, issued-at, subject, and a nested extra object with
 * one string, each bound to its JSON key.
 */
package com.dortano.feature.jwt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class JwtTokenRawPayload(

    @Json(name = "extra")
    val extra: Extra,

    @Json(name = "exp")
    val exp: Int,

    @Json(name = "sub")
    val sub: String,

    @Json(name = "iat")
    val iat: Int,
) {

    @JsonClass(generateAdapter = true)
    internal data class Extra(

        @Json(name = "ppt")
        val ppt: String,
    )
}
