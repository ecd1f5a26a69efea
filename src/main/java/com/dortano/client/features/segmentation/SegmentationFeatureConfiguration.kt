package com.dortano.client.features.segmentation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Segmentation feature configuration
 * `homepageFreeSegmentations` and `homepagePremiumSegmentations` are compulsory
 */
@JsonClass(generateAdapter = true)
data class SegmentationFeatureConfiguration(
    @Json(name = "homepageFreeSegmentations")
    val homepageFreeSegmentations: List<SegmentationConfig>,
    @Json(name = "homepagePremiumSegmentations")
    val homepagePremiumSegmentations: List<SegmentationConfig>,
    @Json(name = "homepageFreeTierFlagOff")
    val homepageFreeTierFlagOff: List<SegmentationConfig>,
    @Json(name = "isFreeTierEnabled")
    val isFreeTierEnabled: Boolean
) {
    /**
     * Describes the definition of the segments
     * @param [start] The segment position
     * @param [end] Defaults to `null`
     */
    @JsonClass(generateAdapter = true)
    data class SegmentationConfig(
        @Json(name = "atomContentSegment")
        val atomContentSegment: String,
        @Json(name = "start")
        val start: Int,
        @Json(name = "end")
        val end: Int? = null
    )
}
