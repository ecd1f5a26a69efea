/*
 * Declares the JSON shapes for a sign-in call. Input carries six optional strings, each defaulting
 * to null so any key may be absent, while Output requires one SignInResponse under authResult.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.SignInResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class SignInTask {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "userIdentifier")
        val userIdentifier: String? = null,
        @Json(name = "password")
        val password: String? = null,
        @Json(name = "submitCaptchaUrl")
        val submitCaptchaUrl: String? = null,
        @Json(name = "captcha")
        val captcha: String? = null,
        @Json(name = "captchaId")
        val captchaId: String? = null,
        @Json(name = "captchaSessionId")
        val captchaSessionId: String? = null
    )

    /**
     * Output has no default, so its adapter fails when authResult is missing or null.
     */
    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "authResult")
        val authResult: SignInResponse
    )
}
