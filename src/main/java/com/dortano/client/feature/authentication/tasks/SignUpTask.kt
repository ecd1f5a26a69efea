/*
 * Declares the sign-up task contract as a Task whose Input carries the email, password, their
 * confirmation copies, consent flags and optional captcha fields, and whose Output wraps a
 * SignUpResponse. Moshi generates adapters for both, writing each property under its @Json key.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.SignUpResponse
import com.dortano.client.tasks.Task
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface SignUpTask : Task<SignUpTask.Input, SignUpTask.Output, Any> {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "email")
        val email: String,
        @Json(name = "confirmEmail")
        val confirmEmail: String,
        @Json(name = "password")
        val password: String,
        @Json(name = "confirmPassword")
        val confirmPassword: String,
        @Json(name = "consents")
        val consents: Map<String, Boolean>,
        @Json(name = "captcha")
        val captcha: String? = null,
        @Json(name = "captchaId")
        val captchaId: String? = null,
        @Json(name = "captchaSessionId")
        val captchaSessionId: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "authResult")
        val authResult: SignUpResponse,
    )
}
