/*
 * Declares the settings shapes that Moshi reads and writes through the matching adapters, with
 * every property nullable and defaulting to null. The JSON names match the property names, and
 * ChromecastConfig nests inside as its own object.
 */
package com.dortano.appsettings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BuildAppSettings(
    @Json(name = "config")
    public val config: Map<String, Any>? = null,
    @Json(name = "features")
    public val features: Map<String, Any>? = null,
    @Json(name = "chromecastConfig")
    public val chromecastConfig: ChromecastConfig? = null,
) {
    @JsonClass(generateAdapter = true)
    public data class ChromecastConfig(
        @Json(name = "config")
        public val config: Map<String, Any>? = null,
        @Json(name = "features")
        public val features: Map<String, Any>? = null,
    )
}
