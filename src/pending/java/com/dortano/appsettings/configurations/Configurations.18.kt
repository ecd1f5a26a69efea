package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires every key here, because no property has a default. A missing
 * or null key fails the whole parse with JsonDataException.
 */
@JsonClass(generateAdapter = true)
public class Configurations(
    val lastModified: Long,
    val appVersion: String,
    val environment: String,
    val retryCount: Int,
    val region: String,
    val userDetails: UserDetails,
    val personalisationEndpoints: PersonalisationEndpoints,
    val colors: Colors,
    val chromecastTestApplications: List<ChromecastTestApplication>,
) {

    /**
     * Absent keys fall back to these defaults: 30000 ms (30 s) for both thresholds and empty
     * strings otherwise. An explicit JSON null still fails the parse.
     */
    @JsonClass(generateAdapter = true)
    public data class NflConsent(
        @Json(name = "autoDismissConsentThresholdMillis")
        val autoDismissConsentThresholdMillis: Long = 30000,
        @Json(name = "displayConsentThresholdMillis")
        val displayConsentThresholdMillis: Long = 30000,
        @Json(name = "seasonStartDate")
        val seasonStartDate: String = "",
        @Json(name = "url")
        val url: String = "",
    )

    @JsonClass(generateAdapter = true)
    public data class NumberedRailBackground(
        @Json(name = "mobile")
        val mobile: String = "",
        @Json(name = "tablet")
        val tablet: NumberedRailTabletBackground = NumberedRailTabletBackground(),
    )

    @JsonClass(generateAdapter = true)
    public data class NumberedRailTabletBackground(
        @Json(name = "portrait")
        val portrait: String = "",
        @Json(name = "landscape")
        val landscape: String = "",
    )

    /**
     * Missing phases become all-empty backgrounds, never null.
     */
    @JsonClass(generateAdapter = true)
    public data class NumberedRailVersionedBackground(
        @Json(name = "phase1")
        val phase1: NumberedRailBackground = NumberedRailBackground(),
        @Json(name = "phase2")
        val phase2: NumberedRailBackground = NumberedRailBackground(),
    )

    @JsonClass(generateAdapter = true)
    public data class OvpPartnersManagerEndpoints(
        @Json(name = "partnersManager")
        val partnersManager: PartnersManager = PartnersManager(),
    ) {
        @JsonClass(generateAdapter = true)
        public data class PartnersManager(
            @Json(name = "hostname")
            val hostname: String = "",
            @Json(name = "path")
            val path: String = "",
        )
    }

    @JsonClass(generateAdapter = true)
    public data class PCMS(
        @Json(name = "root")
        val root: String = "",
        @Json(name = "version")
        val version: String = "",
        @Json(name = "audioSubtitle")
        val audioSubtitle: PCMSValue = PCMSValue(),
        @Json(name = "providerSeriesId")
        val providerSeriesId: PCMSValue = PCMSValue(),
        @Json(name = "nodeByUuid")
        val nodeByUuid: PCMSValue = PCMSValue(),
        @Json(name = "nodeByContentId")
        val nodeByContentId: PCMSValue = PCMSValue(),
        @Json(name = "sle")
        val sle: PCMSValue = PCMSValue(),
        @Json(name = "node")
        val node: PCMSValue = PCMSValue(),
        @Json(name = "nodeBySlug")
        val nodeBySlug: PCMSValue = PCMSValue(),
    ) {
        /**
         * timeout is the only nullable field, so an absent key gives null, which differs from an
         * empty list.
         */
        @JsonClass(generateAdapter = true)
        public data class PCMSValue(
            @Json(name = "path")
            val path: String = "",
            @Json(name = "timeout")
            val timeout: List<Long>? = null,
        )
    }
}
