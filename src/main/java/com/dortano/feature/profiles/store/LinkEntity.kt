package com.dortano.feature.profiles.store

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A link of a persona or avatar. href and type must be present; the two override types are
 * optional and null when absent.
 */
@JsonClass(generateAdapter = true)
data class LinkEntity(
    @Json(name = "href")
    val href: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "overrideContentType")
    val overrideContentType: String? = null,
    @Json(name = "overrideAcceptType")
    val overrideAcceptType: String? = null,
)
