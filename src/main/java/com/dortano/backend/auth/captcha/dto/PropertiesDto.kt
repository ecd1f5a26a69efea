/*
 * Carries the captcha identifier read from the JSON "captchaId" key.
 */
package com.dortano.backend.auth.captcha.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PropertiesDto(
    @Json(name = "captchaId")
    val captchaId: String
)
