/*
 * Pairs two JSON shapes: an Input holding one string under "requestCaptchaUrl" and an Output
 * holding a CaptchaResponse under "captcha". Each type requests its own Moshi adapter by
 * annotation.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.CaptchaResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal class RefreshCaptchaTask {
    /**
     * The output.
     */
    @JsonClass(generateAdapter = true)
    internal data class Output(
        @Json(name = "captcha") val captcha: CaptchaResponse
    )

    /**
     * The input.
     */
    @JsonClass(generateAdapter = true)
    internal data class Input(
        @Json(name = "requestCaptchaUrl") val requestCaptchaUrl: String
    )
}
