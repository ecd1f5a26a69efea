package app.analytics

import tasks.LoadEventInfo
import runtime.tasks.MediaLoadData

/**
 * Built by onLoadStarted for each load. The eventTime field is nullable.
 */
data class LoadStartedEvent(
    val eventTime: HelioEventTime?,
    val loadEventInfo: LoadEventInfo,
    val mediaLoadData: MediaLoadData
) : AnalyticsEvent()
