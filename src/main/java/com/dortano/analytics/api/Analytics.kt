package com.dortano.analytics.api

/**
 * An event for the analytics: its [name] and [properties].
 */
interface AnalyticsEvent {
    val name: String
    val properties: Map<String, Any> get() = emptyMap()
}

/**
 * Tracks analytics events.
 */
interface Analytics {
    fun track(event: AnalyticsEvent)
}
