package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * No property here has a default, so the generated Moshi adapter fails with JsonDataException when
 * any of these keys is missing from the payload.
 */
@JsonClass(generateAdapter = true)
data class Configurations(
    val lastModified: Long,
    val appVersion: String,
    val environment: String,
    val retryCount: Int,
    val region: String,
    val userDetails: UserDetails,
    val colors: Colors,
    val chromecastTestApplications: List<ChromecastTestApplication>,
) {
    
    @JsonClass(generateAdapter = true)
    data class Auth(
        @Json(name = "clientId")
        val clientId: ClientId = ClientId(),
        @Json(name = "authorizeUrl")
        val authorizeUrl: String = "",
        @Json(name = "resetPasswordUrl")
        val resetPasswordUrl: String = "",
    ) {
        @JsonClass(generateAdapter = true)
        data class ClientId(
            @Json(name = "phone")
            val phone: String = "",
            @Json(name = "tablet")
            val tablet: String = "",
        )
    }

    /**
     * Data class for badging configurations.
     *
     * @constructor Initializes badging configuration values.
     * @property hdr The badge for HDR content.
     * @property logo4k The badge for 4K content.
     * @property dolbyAtmos The badge for Dolby Atmos content.
     * @property dolbyVisionAtmos The badge for Dolby Vision + Atmos content.
     * @property dolbyVision The badge for Dolby Vision content.
     */
    @JsonClass(generateAdapter = true)
    data class Badging(
        @Json(name = "hdr")
        val hdr: String = "",
        @Json(name = "logo4k")
        val logo4k: String = "",
        @Json(name = "dolbyAtmos")
        val dolbyAtmos: String = "",
        @Json(name = "dolbyVisionAtmos")
        val dolbyVisionAtmos: String = "",
        @Json(name = "dolbyVision")
        val dolbyVision: String = "",
    )

    /**
     * The default of 300000 ms is 5 minutes.
     */
    @JsonClass(generateAdapter = true)
    data class BootstrapService(
        @Json(name = "cacheTtlMs")
        val cacheTtlMs: Long = 300000,
    )

    /**
     * The default of 1440 minutes is 24 hours.
     */
    @JsonClass(generateAdapter = true)
    data class Browse(
        @Json(name = "databaseCleanupIntervalMinutes")
        val databaseCleanupIntervalMinutes: Long = 1440,
    )

    /**
     * The default of 60000 ms is 60 seconds.
     */
    @JsonClass(generateAdapter = true)
    data class CVSDK(
        @Json(name = "bufferingLimitMillis")
        val bufferingLimitMillis: Long = 60000L,
    )

    /**
     * Data class for cast size configurations.
     */
    @JsonClass(generateAdapter = true)
    data class CastSize(
        @Json(name = "currentCastSize")
        val currentCastSize: Int = 3,
        @Json(name = "increasedCastSize")
        val increasedCastSite: Int = 6,
        @Json(name = "maxLines")
        val maxLines: Int = 3,
    )

    /**
     * Every field has a default, so a partial object still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Channel(
        @Json(name = "errorBackground")
        val errorBackground: ErrorBackground = ErrorBackground(),
        @Json(name = "maxNumberRecentChannels")
        val maxNumberRecentChannels: Int = 3,
        @Json(name = "minWatchTimeRecentChannels")
        val minWatchTimeRecentChannels: Int = 60,
        @Json(name = "timeToLiveRecentChannels")
        val timeToLiveRecentChannels: Int = 60,
        @Json(name = "hideCurrentProgrammeChannels")
        val hideCurrentProgrammeChannels: Int = 1500,
        @Json(name = "assetsPerChannelCapLimit")
        val assetsPerChannelCapLimit: Int = 0,
    ) {
        // These are nullable, so an explicit JSON null parses to null. A missing key gives "".
        @JsonClass(generateAdapter = true)
        data class ErrorBackground(
            @Json(name = "mobile")
            val mobile: String? = "",
            @Json(name = "tablet")
            val tablet: String? = "",
        )
    }

    /**
     * The JSON value is a plain seconds count that the DurationSeconds qualifier turns into a
     * Duration. A missing key falls back to 10 seconds.
     */
    @JsonClass(generateAdapter = true)
    data class Chromecast(
        @DurationSeconds
        @Json(name = "throttleLoadingIntervalInSeconds")
        val throttleLoadingInterval: Duration = Duration.ofSeconds(10)
    )
}
