/*
 * Moshi-serializable input with a required nodeId and an optional userContentSegments list, which
 * is null when left out of the constructor or the JSON.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSeriesFreeEpisodesTaskInput(
    @Json(name = "nodeId") val nodeId: String,
    @Json(name = "userContentSegments") val userContentSegments: List<String>? = null
) {
    override fun toString(): String = "Input(nodeId=$nodeId, userContentSegments=$userContentSegments)"
}
