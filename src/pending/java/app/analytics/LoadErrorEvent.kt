package app.analytics

import tasks.LoadEventInfo
import runtime.tasks.MediaLoadData
import java.io.IOException

/**
 * The error field is nullable here, though onLoadError always passes a non-null IOException.
 */
data class LoadErrorEvent(
    val eventTime: HelioEventTime?,
    val loadEventInfo: LoadEventInfo,
    val mediaLoadData: MediaLoadData,
    val error: IOException?,
    val wasCanceled: Boolean
) : AnalyticsEvent()
