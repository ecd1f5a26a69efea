/*
 * Holds the search response: a required list of matched assets and an optional reason given when
 * that list comes back empty.
 */
package com.dortano.client.feature.search.tasks

import content.Asset
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("LongParameterList")
@JsonClass(generateAdapter = true)
internal data class Output(
    @Json(name = "results")
    val results: List<Asset>,
    @Json(name = "emptyResultsReason")
    val emptyResultsReason: EmptyResultsReason?,
) {
    @JsonClass(generateAdapter = false)
    enum class EmptyResultsReason {
        NoMatch,
        DenyListWords,
    }
}
