package app.analytics

import tasks.LoadEventInfo
import runtime.tasks.MediaLoadData

data class LoadCompletedEvent(
    val eventTime: HelioEventTime?,
    val loadEventInfo: LoadEventInfo,
    val mediaLoadData: MediaLoadData
) : AnalyticsEvent()
