/*
 * Describes the app settings document read from JSON: a configuration version, free-form config
 * and feature maps, and a nested Chromecast section with its own config and feature maps. The two
 * adapters that follow read and write these types key by key.
 */
package com.dortano.appsettings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AppSettings(
    /**
     * Configuration version.
     */
    @Json(name = "configurationVersion")
    public val configurationVersion: ConfigurationVersion,

    /**
     * App config.
     */
    @Json(name = "config")
    public val config: Map<String, Any>,

    /**
     * App features.
     */
    @Json(name = "features")
    public val features: Map<String, Any>,

    /**
     * Chromecast config.
     */
    @Json(name = "chromecastConfig")
    public val chromecastConfig: ChromecastConfig,
) {

    /**
     * Both fields have Kotlin defaults, false and 0, which apply whenever the object is
     * constructed without them.
     */
    @JsonClass(generateAdapter = true)
    public data class ConfigurationVersion(
        @Json(name = "forceLoad")
        public val forceLoad: Boolean = false,
        /**
         * Configuration version number.
         */
        @Json(name = "version")
        public val version: Int = 0,
    )

    @JsonClass(generateAdapter = true)
    public data class ChromecastConfig(
        /**
         * Chromecast config.
         */
        @Json(name = "config")
        public val config: Map<String, Any>,
        /**
         * Chromecast features.
         */
        @Json(name = "features")
        public val features: Map<String, Any>,
    )
}
