/*
 * Holds one A/B experience decoded from JSON by Moshi, with nested types for metadata, client
 * config, experiments, events and analytics. Equality is custom: it compares client config, treats
 * the experiment and event lists as unordered collections, and checks analytics only when this
 * side has it. hashCode uses only the client config and the two lists as sets, so equal entities
 * hash alike.
 */
package com.dortano.feature.abtesting.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AbExperienceEntity(
    val metadata: Metadata,
    val clientConfig: ClientConfig? = null,
    val labelReplacements: Map<String, String> = emptyMap(),
    val experiment: List<Experiment>? = emptyList(),
    val events: List<Event>? = emptyList(),
    val analytics: Analytics? = null,

    ) {

    @JsonClass(generateAdapter = true)
    data class Metadata internal constructor(val abProfileId: String, val timestampMs: Long, val experimentTimestampMs: Long)

    @JsonClass(generateAdapter = true)
    data class ClientConfig internal constructor(val chromecastConfig: ChromecastConfig? = null, val config: Map<String, Any>? = null, val features: Map<String, Any>? = null) {

        @JsonClass(generateAdapter = true)
        data class ChromecastConfig internal constructor(val config: Map<String, Any>? = null, val features: Map<String, Any>? = null)
    }

    @JsonClass(generateAdapter = true)
    data class Experiment internal constructor(val name: String, val target: String)

    @JsonClass(generateAdapter = true)
    data class Event internal constructor(val trigger: List<Map<String, String>>, val url: String, val method: String, val body: String)

    @JsonClass(generateAdapter = true)
    data class Analytics internal constructor(val experiments: String)

    @JsonClass(generateAdapter = true)
    data class Feature internal constructor(val name: String, val enabled: Boolean)

    // Same size and same elements, regardless of order.
    private fun <T> areListsEqual(thisList: List<T>?, other: List<T>?): Boolean {
        /**
         * Two null lists give null == null on both checks, so they are equal, while null against
         * an empty list fails on size (null vs 0). For example, [a, b] vs [b, a] is equal and [a,
         * b] vs [a] is not.
         */
        return thisList?.size == other?.size &&
            thisList?.toSet() == other?.toSet()
    }

    // Missing analytics on this side counts as equal.
    private fun areAnalyticsEqual(thisAnalytics: Analytics?, other: Analytics?): Boolean {
        return if (thisAnalytics?.experiments == null) {
            true
        } else {
            // When this side has experiments, a null other or a different experiments string
            // fails, so the result can depend on which entity equals is called on.
            thisAnalytics.experiments == other?.experiments
        }
    }

    // Metadata and label replacements are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AbExperienceEntity) return false

        if (clientConfig != other.clientConfig) return false

        if (!areListsEqual(experiment, other.experiment)) return false

        if (!areListsEqual(events, other.events)) return false

        if (!areAnalyticsEqual(analytics, other.analytics)) return false

        return true
    }

    /**
     * Analytics is left out, so entities that differ only there still hash alike, and list order
     * does not change the hash because the lists go in as sets.
     */
    override fun hashCode(): Int = listOf(clientConfig, experiment?.toSet(), events?.toSet()).hashCode()
}
