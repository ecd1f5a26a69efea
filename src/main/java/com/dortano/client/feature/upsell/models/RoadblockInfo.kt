/*
 * Carries three required values that Moshi maps one to one from the JSON keys of the same names.
 */
package com.dortano.client.feature.upsell.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoadblockInfo(
    @Json(name = "shouldDisplay")
    val shouldDisplay: Boolean,
    @Json(name = "shouldReset")
    val shouldReset: Boolean,
    @Json(name = "reason")
    val reason: String
)
