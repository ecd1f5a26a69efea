package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One call to action of a CTA set; code is required.
 */
@JsonClass(generateAdapter = true)
data class CtaSet(
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "code") val code: String,
    @Json(name = "parentBehaviour") val parentBehaviour: Boolean?,
)
