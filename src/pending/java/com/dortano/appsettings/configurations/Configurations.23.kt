package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so the generated adapter throws if the JSON is missing any of these
 * keys or gives null for one, rather than filling in a value.
 */
@JsonClass(generateAdapter = true)
public data class Configurations(
    val longValue: Long,
    val stringValue: String,
    val otherStringValue: String,
    val intValue: Int,
    val extraStringValue: String,
    val chromecastTestApplications: List<ChromecastTestApplication>
) {
    /**
     * Every property has a default, so {} parses, and an absent key gives an empty list or string.
     */
    @JsonClass(generateAdapter = true)
    public data class ShortformVideoTypes(
        @Json(name = "preview")
        val preview: List<String> = emptyList(),
        @Json(name = "clip")
        val clip: List<String> = emptyList(),
    )

    /**
     * playHost is the only nullable field here. An absent key or an explicit null gives null,
     * while an explicit null for any other field fails parsing.
     */
    @JsonClass(generateAdapter = true)
    public data class Sps(
        @Json(name = "capabilities")
        val capabilities: List<Capability> = emptyList(),
        @Json(name = "entitlementsRefreshSegment")
        val entitlementsRefreshSegment: List<String> = emptyList(),
        @Json(name = "playHost")
        val playHost: String? = null,
        @Json(name = "throttledEndpoint")
        val throttledEndpoint: String = "",
        @Json(name = "throttledTokenPath")
        val throttledTokenPath: String = ""
    ) {
        @JsonClass(generateAdapter = true)
        public data class Capability(
            @Json(name = "container")
            val container: String = "",
            @Json(name = "vcodec")
            val vcodec: String = "",
            @Json(name = "acodec")
            val acodec: String = "",
            @Json(name = "protection")
            val protection: String = "",
            @Json(name = "transport")
            val transport: String = ""
        )
    }

    @JsonClass(generateAdapter = true)
    public data class StoreUrl(
        @Json(name = "amazon")
        val amazon: String = "",
        @Json(name = "google")
        val google: String = "",
        @Json(name = "huawei")
        val huawei: String = "",
        @Json(name = "samsung")
        val samsung: String = ""
    )

    @JsonClass(generateAdapter = true)
    public data class SupportedColorSpaces(
        @Json(name = "hdrEnabled")
        val hdrEnabled: List<String> = emptyList(),
        @Json(name = "hdrDisabled")
        val hdrDisabled: List<String> = emptyList()
    )

    @JsonClass(generateAdapter = true)
    public data class TileFallbackBackgroundImageUrl(
        @Json(name = "portrait")
        val portrait: String = "",
        @Json(name = "landscape")
        val landscape: String = ""
    )

    @JsonClass(generateAdapter = true)
    public data class UserDetails(
        @Json(name = "apiVersion")
        val apiVersion: String = "",
        @Json(name = "hostname")
        val hostname: String = "",
        @Json(name = "path")
        val path: String = "",
        @Json(name = "timeouts")
        val timeouts: List<Long> = emptyList()
    )
}
