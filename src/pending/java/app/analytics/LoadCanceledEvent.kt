package app.analytics

import tasks.LoadEventInfo
import runtime.tasks.MediaLoadData

/**
 * Built by onLoadCanceled. The eventTime field is nullable.
 */
data class LoadCanceledEvent(
    val eventTime: HelioEventTime?,
    val loadEventInfo: LoadEventInfo,
    val mediaLoadData: MediaLoadData
) : AnalyticsEvent()
