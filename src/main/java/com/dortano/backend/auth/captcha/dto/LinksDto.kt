/*
 * Models a captcha link as an image or an audio variant, each taking its url from the JSON "href"
 * key.
 */
package com.dortano.backend.auth.captcha.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class LinksDto {

    abstract val url: String

    @JsonClass(generateAdapter = true)
    data class ImageLinkDto(
        @Json(name = "href")
        override val url: String
    ) : LinksDto()

    @JsonClass(generateAdapter = true)
    data class AudioLinkDto(
        @Json(name = "href")
        override val url: String
    ) : LinksDto()
}
