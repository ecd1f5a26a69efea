/*
 * Moshi-serializable request input with a required providerSeriesId and an optional
 * userContentSegments list that is null when not given; toString prints both fields.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSeriesTaskInput(
    @Json(name = "providerSeriesId") val providerSeriesId: String,
    @Json(name = "userContentSegments") val userContentSegments: List<String>? = null
) {
    override fun toString(): String =
        "Input(providerSeriesId=$providerSeriesId, userContentSegments=$userContentSegments)"
}
