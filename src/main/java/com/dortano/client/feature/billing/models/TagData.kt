/*
 * Tag text and optional style for a plan, serialized through TagDataJsonAdapter.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagData(
    @Json(name = "text") val text: String?,
    @Json(name = "style") val style: String? = null,
)
