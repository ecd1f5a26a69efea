package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the nested types, this one has no defaults, so every key is required: a missing key or a
 * JSON null fails parsing of the whole document.
 */
@JsonClass(generateAdapter = true)
data class Configurations(
    val lastModified: Long,
    val appVersion: String,
    val environment: String,
    val retryCount: Int,

    val colors: Colors,
    val chromecastTestApplications: List<ChromecastTestApplication>,
    val slePdpEditorModeMSThreshold: Long,
) {
    /**
     * An absent whitelist stays null, which callers can tell apart from an explicit empty list.
     */
    @JsonClass(generateAdapter = true)
    data class Gaming(
        @Json(name = "vendorDomainWhitelist")
        val vendorDomainWhitelist: List<String>? = null,
    )

    /**
     * Defaults here apply only when a key is absent; an explicit JSON null for these non-null
     * fields still throws.
     */
    @JsonClass(generateAdapter = true)
    data class FreeTierRoadblockV2(
        @Json(name = "resetAppStarts")
        val resetAppStarts: Int = 0,
        @Json(name = "resetLastViewAge")
        val resetLastViewAge: Int = 0,
        @Json(name = "tierLevels")
        val tierLevels: List<TierLevel> = emptyList(),
    ) {
        @JsonClass(generateAdapter = true)
        data class TierLevel(
            @Json(name = "appStarts")
            val appStarts: Int = 0,
            @Json(name = "days")
            val days: Long = 0L,
            @Json(name = "id")
            val id: String = "",
            @Json(name = "maxViews")
            val maxViews: Int = 0,
        )
    }

    @JsonClass(generateAdapter = true)
    data class FreeTierRoadblock(
        @Json(name = "frequencyIntervalInAppStarts")
        val frequencyIntervalInAppStarts: Int = 0,
        @Json(name = "frequencyIntervalInDays")
        val frequencyIntervalInDays: Int = 0,
    )

    @JsonClass(generateAdapter = true)
    data class EnablePlayCTA(
        @Json(name = "types")
        val types: List<String> = emptyList(),
        @Json(name = "rails")
        val rails: List<String> = emptyList(),
        @Json(name = "filter")
        val filter: Map<String, Map<String, List<String>>> = emptyMap(),
    )

    @JsonClass(generateAdapter = true)
    data class FlexForm(
        @Json(name = "endpoint")
        val endpoint: String = "",
    )

    @JsonClass(generateAdapter = true)
    data class EndpointConfigs(
        @Json(name = "globalConfiguration")
        val globalConfiguration: GlobalConfiguration = GlobalConfiguration(),
        @Json(name = "endpoints")
        val endpoints: Map<String, EndpointConfiguration> = emptyMap(),
    ) {
        /**
         * BackoffMillis is nullable while timeOutMillis is not, so only backoff keeps "absent"
         * distinct from "empty".
         */
        @JsonClass(generateAdapter = true)
        data class GlobalConfiguration(
            @Json(name = "timeOutMillis")
            val timeOutMillis: List<Long> = emptyList(),
            @Json(name = "backoffMillis")
            val backoffMillis: List<Long>? = null,
        )

        /**
         * Entries has no default and is non-null, so an endpoint object without it fails parsing.
         */
        @JsonClass(generateAdapter = true)
        data class EndpointConfiguration(
            @Json(name = "override")
            val override: Override?,
            @Json(name = "entries")
            val entries: List<Entry>,
        ) {
            @JsonClass(generateAdapter = true)
            data class Override(
                @Json(name = "timeOutMillis")
                val timeOutMillis: List<Long>?,
                @Json(name = "backoffMillis")
                val backoffMillis: List<Long>?,
            )

            @JsonClass(generateAdapter = true)
            data class Entry(
                @Json(name = "endpoint")
                val endpoint: String,
                @Json(name = "override")
                val override: Override?,
            )
        }
    }
}
