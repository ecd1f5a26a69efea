package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
data class Configurations(
    @Json(name = "lastModified") val lastModified: Long,
    @Json(name = "environment") val environment: String,
    @Json(name = "region") val region: String,
    @Json(name = "chromecastTestApplications") val chromecastTestApplications: List<ChromecastTestApplication>,
    @Json(name = "slePDPEditorModeMSThreshold") val slePdpEditorModeMSThreshold: Long,
) {

    /**
     * Each key is read independently, so a missing "D2C" or "FREE" gives an empty list.
     */
    @JsonClass(generateAdapter = true)
    data class HomepageSegments(

        @Json(name = "D2C") val d2cSegments: List<Segment> = emptyList(),

        @Json(name = "FREE") val freeSegments: List<Segment> = emptyList(),
    ) {
        @JsonClass(generateAdapter = true)
        data class Segment(

            @Json(name = "start")
            val start: Int = 0,

            @Json(name = "end")
            val end: Int? = null,

            @Json(name = "contentSegment")
            val contentSegment: String = "",
        )
    }

    @JsonClass(generateAdapter = true)
    data class HomepageSegmentsV2(

        @Json(name = "accountContentSegments")
        val accountContentSegments: List<String> = emptyList(),

        @Json(name = "userTenure")
        val userTenure: List<SegmentV2> = emptyList(),
    ) {

        /**
         * An absent start reads as 0 and an absent end as null, which leaves the range open-ended.
         */
        @JsonClass(generateAdapter = true)
        data class SegmentV2(

            @Json(name = "atomContentSegment")
            val atomContentSegment: String = "",

            @Json(name = "start")
            val start: Int = 0,

            /** `null` = no end of the range */
            @Json(name = "end")
            val end: Int? = null,
        )
    }

    /**
     * A present imageBuckets key replaces the whole default list rather than merging into it.
     */
    @JsonClass(generateAdapter = true)
    data class ImageOptimization(
        @Json(name = "imageAllowedLossPercentage")
        val imageAllowedLossPercentage: Long = 5,

        @Json(name = "imageBuckets")
        val imageBuckets: List<Int> = listOf(
            720, 1080, 1440, 1920, 2560, 2960,
        )
    )

    @JsonClass(generateAdapter = true)
    data class ImpressionsTracking(
        @Json(name = "minimumVisibilityPercentageForImpression")
        val minimumVisibilityPercentageForImpression: Float = 0.5f,

        @Json(name = "minimumVisibleTimeForImpression")
        val minimumVisibleTimeForImpression: Long = 1000,

        @Json(name = "throttlingImpressionsLimitThreshold")
        val throttlingImpressionsLimitThreshold: Int = 20,

        @Json(name = "impressionsQueueFlushTimeoutMs")
        val impressionsQueueFlushTimeoutMs: Long = 20000,

        @Json(name = "webScaleCollectorSessionIdTimeoutMs")
        val webScaleCollectorSessionIdTimeoutMs: Long = 60000,
    )

    @JsonClass(generateAdapter = true)
    data class InAppNotifications(
        @Json(name = "defaultNotificationTimeout")
        val defaultNotificationTimeout: Int = 5,
        @DurationSeconds
        @Json(name = "emailVerificationNotificationErrorTimeout")
        val emailVerificationNotificationErrorTimeout: Duration = Duration.ofSeconds(5),
        @DurationSeconds
        @Json(name = "emailVerificationNotificationSuccessTimeout")
        val emailVerificationNotificationSuccessTimeout: Duration = Duration.ofSeconds(5),
        @DurationSeconds
        @Json(name = "contentNotAvailableForKidsNotificationTimeout")
        val contentNotAvailableForKidsNotificationTimeout: Duration = Duration.ofSeconds(5),
        @Json(name = "onboardingReentryNotificationTimeout")
        val onboardingReentryNotificationTimeout: Int = 30,
    )

}
