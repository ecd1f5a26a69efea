/*
 * Models the two kinds of sign-in reply: a captcha challenge with an optional error, or a success.
 * Both carry an AuthType.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import na.AuthType

sealed class SignInResponse {

    /**
     * The error may be null or absent when parsed, but captcha and type are required.
     */
    @JsonClass(generateAdapter = true)
    data class Captcha(
        @Json(name = "captcha") val captcha: CaptchaResponse,
        @Json(name = "error") val error: CaptchaError?,
        @Json(name = "type") val type: AuthType
    ) : SignInResponse()

    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "type") val type: AuthType
    ) : SignInResponse()
}
