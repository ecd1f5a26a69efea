/*
 * Forwards player metadata together with an optional event time.
 */
package app.analytics

import androidx.media3.common.Metadata

data class MetaDataEvent(val eventTime: HelioEventTime?, val metadata: Metadata) : AnalyticsEvent()
