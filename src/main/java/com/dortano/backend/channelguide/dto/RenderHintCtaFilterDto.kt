/*
 * Holds the optional ctaSet string of a JSON object; an absent key or a null value leaves it null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RenderHintCtaFilterDto(
    @Json(name = "ctaSet")
    public val ctaSet: String?,
)
