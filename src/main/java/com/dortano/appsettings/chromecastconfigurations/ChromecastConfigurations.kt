package com.dortano.appsettings.chromecastconfigurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated adapter; an absent territory falls back to the empty-string default.
 */
@JsonClass(generateAdapter = true)
data class ChromecastConfigurations(
    @Json(name = "territory")
    val territory: String = "",
) {
    /**
     * The Chromecast feature flags; an absent key gives an empty map.
     */
    @JsonClass(generateAdapter = true)
    data class Chromecast(
        @Json(name = "features")
        val features: Map<String, Any> = emptyMap(),
    )
}
