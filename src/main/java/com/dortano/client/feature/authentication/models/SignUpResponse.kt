/*
 * Models the two shapes a sign-up response can take: a captcha challenge with an optional error,
 * or a success. Both carry an AuthType.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import na.AuthType

sealed class SignUpResponse {

    /**
     * error is nullable, so this variant still builds when the error key is null or absent.
     */
    @JsonClass(generateAdapter = true)
    public data class Captcha(
        @Json(name = "captcha")
        public val captcha: CaptchaResponse,
        @Json(name = "error")
        public val error: CaptchaError?,
        @Json(name = "type")
        public val type: AuthType
    ) : SignUpResponse()

    @JsonClass(generateAdapter = true)
    public data class Success(
        @Json(name = "type")
        public val type: AuthType
    ) : SignUpResponse()
}
