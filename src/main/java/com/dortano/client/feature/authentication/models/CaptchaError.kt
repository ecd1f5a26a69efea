/*
 * Closed set of captcha failures: either an unspecified error or an invalid captcha carrying its
 * error code.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class CaptchaError {

    object UnspecifiedCaptchaError : CaptchaError()

    @JsonClass(generateAdapter = true)
    data class InvalidCaptcha(@Json(name = "errorCode") val errorCode: String) : CaptchaError()
}
