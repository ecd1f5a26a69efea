/*
 * Carries three optional strings from a JSON object, style, ctaSet and contextMenuCtaSet, each
 * null when its key is absent or null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RenderHintDto(
    @Json(name = "style")
    public val style: String?,
    @Json(name = "ctaSet")
    public val ctaSet: String?,
    @Json(name = "contextMenuCtaSet")
    public val contextMenuCtaSet: String?,
)
