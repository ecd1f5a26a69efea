/*
 * Holds one link from JSON: a rel, a nextRefreshSeconds count and an href, each required because
 * none is nullable.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LinkDto(
    @Json(name = "rel")
    public val rel: String,
    @Json(name = "nextRefreshSeconds")
    public val nextRefreshSeconds: Int,
    @Json(name = "href")
    public val href: String,
)
