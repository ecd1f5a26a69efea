package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field here has a default, so Moshi's generated adapter fails the whole parse when any key is
 * missing instead of filling in a value.
 */
@JsonClass(generateAdapter = true)
data class Configurations(
    private val lastModified: Long,
    private val appVersion: String,
    private val environment: String,
    private val retryCount: Int,
    private val region: String,
    private val userDetails: UserDetails,
    private val chromecastTestApplications: List<ChromecastTestApplication>,

) {

    /**
     * Every field has a default, so a key missing from the JSON keeps the value written here and
     * the parse still succeeds.
     */
    @JsonClass(generateAdapter = true)
    data class Player(
        @Json(name = "adDisclaimer") val adDisclaimer: AdDisclaimer = AdDisclaimer(),
        @Json(name = "skipIntroHideDelay") val skipIntroHideDelay: Int = 8500,
        @Json(name = "liveBingeRail") val liveBingeRail: LiveBingeRail = LiveBingeRail(),
        @Json(name = "dynamicContentRatingHideDelay") val dynamicContentRatingHideDelay: Int = 500,
        @Json(name = "supportPortraitPlayback") val supportPortraitPlayback: List<String> = emptyList(),
    ) {

        @JsonClass(generateAdapter = true)
        data class AdDisclaimer(
            @Json(name = "advert") val advert: AdType = AdType()
        ) {
            /**
             * A missing labelKey leaves an empty string, so readers must handle having no label.
             */
            @JsonClass(generateAdapter = true)
            data class AdType(
                @Json(name = "labelKey") val labelKey: String = ""
            )
        }

        /**
         * Defaults apply per key, so a partial object keeps the listed values for the keys it
         * omits.
         */
        @JsonClass(generateAdapter = true)
        data class LiveBingeRail(
            @Json(name = "interactionTimeout") val interactionTimeout: Int = 60,
            @Json(name = "countdownTimeout") val countdownTimeout: Int = 30,
            @Json(name = "jitterMin") val jitterMin: Int = 10,
            @Json(name = "jitterMax") val jitterMax: Int = 60,
            @Json(name = "maxRetries") val maxRetries: Int = 5,
            @Json(name = "retryAfter") val retryAfter: Int = 60
        )
    }

    @JsonClass(generateAdapter = true)
    data class Products(
        @Json(name = "templates") val templates: Templates = Templates(),
    ) {
        @JsonClass(generateAdapter = true)
        data class TemplatedByScreenSize(
            @Json(name = "compact") val compact: String = "",
            @Json(name = "medium") val medium: String = "",
        )
    }
}
