/*
 * Captcha challenge read from JSON. The audio URL, image URL and id are required, while the
 * session id and the submit and request URLs are optional and default to null.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaResponse(
    @Json(name = "captchaAudio") val captchaAudioUrl: String,
    @Json(name = "captchaImage") val captchaImageUrl: String,
    @Json(name = "captchaId") val captchaId: String,
    @Json(name = "captchaSessionId") val captchaSessionId: String? = null,
    @Json(name = "submitCaptchaUrl") val submitCaptchaUrl: String? = null,
    @Json(name = "requestCaptchaUrl") val requestCaptchaUrl: String? = null
)
