/*
 * A Moshi-bound data model for a segmentation config. It holds an optional list of configurations.
 * Each configuration has account content segment strings and tenure ranges, and each range pairs
 * an atom content segment with a start and an optional end, which defaults to null when absent.
 */
package com.dortano.client.features.segmentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentationFeatureConfigurationV2(
    @Json(name = "segmentationFeatureConfigurationV2")
    val segmentationFeatureConfigurationV2: List<ConfigurationV2>?
) {
    @JsonClass(generateAdapter = true)
    data class ConfigurationV2(
        @Json(name = "accountContentSegments") val accountContentSegments: List<String>,
        @Json(name = "userTenure") val userTenure: List<UserTenure>,
    ) {
        @JsonClass(generateAdapter = true)
        data class UserTenure(
            @Json(name = "atomContentSegment") val atomContentSegment: String,
            @Json(name = "start") val start: Int,
            @Json(name = "end") val end: Int? = null,
        )
    }
}
