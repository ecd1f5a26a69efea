/*
 * Holds a parsed captcha response: its links under "links" and its properties under "properties".
 */
package com.dortano.backend.auth.captcha.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CaptchaDto(
    @Json(name = "links")
    val linksDtoList: List<LinksDto>,

    @Json(name = "properties")
    val propertiesDto: PropertiesDto
)
