/*
 * Holds a link target and its type, plus two optional override strings that default to null when
 * absent.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
    @Json(name = "href") val href: String,
    @Json(name = "type") val type: String,
    @Json(name = "overrideContentType") val overrideContentType: String? = null,
    @Json(name = "overrideAcceptType") val overrideAcceptType: String? = null
)
