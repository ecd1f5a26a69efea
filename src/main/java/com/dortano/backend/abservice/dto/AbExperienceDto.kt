/*
 * Describes the JSON shape of an A/B experience payload as nested Moshi data classes: client and
 * Chromecast configuration as untyped maps, label key replacements, experiments, events and an
 * analytics block. The names given in @Json, not the Kotlin property names, decide which JSON keys
 * are read and written.
 */
package com.dortano.backend.abservice.dto

import com.dortano.backend.core.adapters.JsonString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any of them may be absent from the JSON. Experiments and events
 * default to an empty list but also accept an explicit null, while labelReplacements can never be
 * null.
 */
@JsonClass(generateAdapter = true)
data class AbExperienceDto(
    @Json(name = "clientConfig") val clientConfig: ClientConfigDto? = null,
    @Json(name = "labelReplacements") val labelReplacements: List<LabelReplacementDto> = emptyList(),
    @Json(name = "experiments") val experiment: List<ExperimentDto>? = emptyList(),
    @Json(name = "events") val events: List<EventDto>? = emptyList(),
    @Json(name = "analytics") val analytics: AnalyticsDto? = null
) {
    @JsonClass(generateAdapter = true)
    data class ClientConfigDto(
        @Json(name = "chromecastConfig") val chromecastConfig: ChromecastConfigDto? = null,
        @Json(name = "config") val config: Map<String, Any>? = null,
        @Json(name = "features") val features: Map<String, Any>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class ChromecastConfigDto(
            @Json(name = "config") val config: Map<String, Any>? = null,
            @Json(name = "features") val features: Map<String, Any>? = null
        )
    }

    @JsonClass(generateAdapter = true)
    data class LabelReplacementDto(
        @Json(name = "originalKey") val originalKey: String,
        @Json(name = "newKey") val newKey: String
    )

    @JsonClass(generateAdapter = true)
    data class ExperimentDto(
        @Json(name = "name") val name: String,
        @Json(name = "target") val target: String
    )

    @JsonClass(generateAdapter = true)
    data class EventDto(
        @Json(name = "trigger") val trigger: List<Map<String, String>>,
        @Json(name = "url") val url: String,
        @Json(name = "method") val method: String,
        @Json(name = "body")
        @JsonString
        val body: String
    )

    @JsonClass(generateAdapter = true)
    data class FeatureDto(
        @Json(name = "name") val name: String,
        @Json(name = "enabled") val enabled: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class AnalyticsDto(
        @Json(name = "experiments") val experiments: String
    )
}
