/*
 * Declares the request and response bodies of an asset search as Moshi data classes, each property
 * tied to the JSON key in its @Json name and read and written by SearchAssetsTask_InputJsonAdapter
 * and SearchAssetsTask_OutputJsonAdapter.
 */
package com.dortano.client.feature.search.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.Asset

class SearchAssetsTask {

    /**
     * Only userContentSegments has a default value, so the other seven keys must be present when
     * reading, and all of them except include must be non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "searchTerm")
        val searchTerm: String,
        @Json(name = "contentFormats")
        val contentFormats: List<String>,
        @Json(name = "genres")
        val genres: List<String>,
        @Json(name = "features")
        val features: String,
        @Json(name = "entityTypes")
        val entityTypes: List<String>,
        @Json(name = "exclusion")
        val exclusion: List<String>,
        @Json(name = "include")
        val include: String?,
        @Json(name = "userContentSegments")
        val userContentSegments: List<String>? = null
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "results")
        val results: List<Asset>,
        @Json(name = "emptyResultsReason")
        val emptyResultsReason: EmptyResultsReason?
    ) {
        /**
         * No adapter is generated for this enum, so Moshi's built-in enum handling maps each
         * constant's name to a JSON string.
         */
        @JsonClass(generateAdapter = false)
        enum class EmptyResultsReason {
            NoMatch,
            DenyListWords
        }
    }
}
