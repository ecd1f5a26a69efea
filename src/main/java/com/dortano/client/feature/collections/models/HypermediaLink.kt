/*
 * Holds a hypermedia link: its target href and an HttpMethods value, both required when parsed.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.HttpMethods

@JsonClass(generateAdapter = true)
data class HypermediaLink(
    @Json(name = "href") val href: String,
    @Json(name = "type") val type: HttpMethods
)
