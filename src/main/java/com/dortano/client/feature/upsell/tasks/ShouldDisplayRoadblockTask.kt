/*
 * Declares the JSON shapes for a roadblock display check. Input bundles a skip count, a last-shown
 * value, a view count and a FreeTierConfig, which holds a list of TierLevel entries plus two reset
 * settings. Output wraps a single RoadblockInfo.
 */
package com.dortano.client.feature.upsell.tasks

import com.dortano.client.feature.upsell.models.RoadblockInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ShouldDisplayRoadblockTask {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "roadblockSkipCount")
        val roadblockSkipCount: Int,
        @Json(name = "roadblockLastShown")
        val roadblockLastShown: Long,
        @Json(name = "roadblockViewCount")
        val roadblockViewCount: Int,
        @Json(name = "config")
        val config: FreeTierConfig
    ) {
        /**
         * resetAppStarts and resetLastViewAge default to 0, so JSON may omit them; tierLevels has
         * no default and must be present.
         */
        @JsonClass(generateAdapter = true)
        data class FreeTierConfig(
            @Json(name = "tierLevels")
            val tierLevels: List<TierLevel>,
            @Json(name = "resetAppStarts")
            val resetAppStarts: Int = 0,
            @Json(name = "resetLastViewAge")
            val resetLastViewAge: Int = 0
        ) {
            /**
             * None of the four fields has a default value, so each must be supplied whenever a
             * TierLevel is built.
             */
            @JsonClass(generateAdapter = true)
            data class TierLevel(
                @Json(name = "appStarts")
                val appStarts: Int,
                @Json(name = "maxViews")
                val maxViews: Int,
                @Json(name = "days")
                val days: Long,
                @Json(name = "id")
                val id: String
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "roadblockInfo")
        val roadblockInfo: RoadblockInfo
    )
}
