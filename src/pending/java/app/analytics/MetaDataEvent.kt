package app.analytics

import format.Metadata

/**
 * Emitted by onMetadata for every metadata callback, without filtering.
 */
data class MetaDataEvent(val eventTime: HelioEventTime?, val metadata: Metadata) : AnalyticsEvent()
