package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter. No property here has a default, so a payload missing any of these
 * keys fails to parse instead of falling back.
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
    private val retryCount2: Int,
) {

    @JsonClass(generateAdapter = true)
    data class LivePreRoll(
        @Json(name = "bufferingEventDelayMs") val bufferingEventDelayMs: Long = 3000L,
        @Json(name = "enabled") val enabled: Boolean = true,
    )

    /**
     * One persona may map to several codebase codes, while the reverse map is single-valued.
     */
    @JsonClass(generateAdapter = true)
    data class LanguageMappings(
        @Json(name = "codebaseToPersona") val codebaseToPersona: Map<String, String> = emptyMap(),
        @Json(name = "personaToCodebase") val personaToCodebase: Map<String, List<String>> = emptyMap(),
    )

    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "locationRequestTimeout") val locationRequestTimeout: Long = 150,
        @Json(name = "locationRequestInterval") val locationRequestInterval: Long = 600000L,
        @Json(name = "savedLocationValidTime") val savedLocationValidTime: Long = 1800000L,
    )

    @JsonClass(generateAdapter = true)
    data class LocalisationServiceFeatures(
        @Json(name = "cache") val cache: Cache = Cache(),
        @Json(name = "fallback") val fallback: Fallback = Fallback(),
    ) {
        /**
         * A missing key takes the default below. Only broadcastRegions also accepts an explicit
         * JSON null, which stays null rather than "".
         */
        @JsonClass(generateAdapter = true)
        data class Fallback(
            @Json(name = "territory") val territory: String = "US",
            @Json(name = "activeTerritory") val activeTerritory: String = "US",
            @Json(name = "language") val language: String = "en",
            @Json(name = "bouquetId") val bouquetId: String = "1000",
            @Json(name = "subBouquetId") val subBouquetId: String = "0",
            @Json(name = "broadcastRegions") val broadcastRegions: String? = "",
        )
        /**
         * TTLs are in milliseconds: 600000 is 10 minutes, 1200000 is 20 and 1800000 is 30. Mobile
         * bouquets therefore expire twice as fast as fixed ones.
         */
        @JsonClass(generateAdapter = true)
        data class Cache(
            @Json(name = "fallbackTtlMs") val fallbackTtlMs: Long = 600000L,
            @Json(name = "fixedNetworkBouquetTtlMs") val fixedNetworkBouquetTtlMs: Long = 1200000L,
            @Json(name = "fixedNetworkTerritoryTtlMs") val fixedNetworkTerritoryTtlMs: Long = 1800000L,
            @Json(name = "mobileNetworkBouquetTtlMs") val mobileNetworkBouquetTtlMs: Long = 600000L,
            @Json(name = "mobileNetworkTerritoryTtlMs") val mobileNetworkTerritoryTtlMs: Long = 1800000L,
        )
    }

    /**
     * The JSON keys are uppercase "ON" and "OFF". An absent block gets a config whose imageQuality
     * is null.
     */
    @JsonClass(generateAdapter = true)
    data class LowBandwidthMode(
        @Json(name = "ON") val on: LowBandwidthModeConfig = LowBandwidthModeConfig(),
        @Json(name = "OFF") val off: LowBandwidthModeConfig = LowBandwidthModeConfig(),
    )

    @JsonClass(generateAdapter = true)
    data class LowBandwidthModeConfig(
        @Json(name = "imageQuality") val imageQuality: Int? = null,
    )

}
