/*
 * Models a JSON link. href and type are required, and when the other keys are omitted,
 * pinProtected falls back to false and both override strings fall back to null.
 */
package com.dortano.feature.profiles.legacy.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyLinkEntity(
    @Json(name = "href") val href: String,
    @Json(name = "type") val type: String,
    @Json(name = "pinProtected") val pinProtected: Boolean = false,
    @Json(name = "overrideContentType") val overrideContentType: String? = null,
    @Json(name = "overrideAcceptType") val overrideAcceptType: String? = null
)
