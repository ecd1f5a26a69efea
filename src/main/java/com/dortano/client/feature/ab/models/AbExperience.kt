/*
 * Models the A/B experience payload: feature toggles, label key replacements, experiments, events
 * made of trigger maps, a url, a method and a body, and an analytics string. Each nested type has
 * its own generated Moshi adapter.
 */
package com.dortano.client.feature.ab.models

import com.dortano.client.moshi.JsonString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys absent from the JSON fall back to these defaults. features and labelReplacements reject an
 * explicit null, while experiments and events accept it and store null instead of the empty list.
 * The Kotlin property experiment reads the JSON key experiments.
 */
@JsonClass(generateAdapter = true)
data class AbExperience(
    @Json(name = "features")
    val features: List<Feature> = emptyList(),

    @Json(name = "labelReplacements")
    val labelReplacements: List<LabelReplacement> = emptyList(),

    @Json(name = "experiments")
    val experiment: List<Experiment>? = emptyList(),

    @Json(name = "events")
    val events: List<Event>? = emptyList(),

    @Json(name = "analytics")
    val analytics: Analytics? = null
) {
    @JsonClass(generateAdapter = true)
    data class Feature(
        @Json(name = "name")
        val name: String,

        @Json(name = "enabled")
        val enabled: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class LabelReplacement(
        @Json(name = "originalKey")
        val originalKey: String,

        @Json(name = "newKey")
        val newKey: String
    )

    @JsonClass(generateAdapter = true)
    data class Experiment(
        @Json(name = "name")
        val name: String,

        @Json(name = "target")
        val target: String
    )

    @JsonClass(generateAdapter = true)
    data class Analytics(
        @Json(name = "experiments")
        val experiments: String
    )

    /**
     * Each trigger entry is a string-to-string map, and every field here is required and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Event(
        @Json(name = "trigger")
        val trigger: List<Map<String, String>>,

        @Json(name = "url")
        val url: String,

        @Json(name = "method")
        val method: String,

        @JsonString
        @Json(name = "body")
        val body: String
    )
}
