/*
 * Reports a failed media load with its optional event time, load info and media data, the optional
 * IOException, and whether the load was canceled.
 */
package app.analytics

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

data class LoadErrorEvent(
    val eventTime: HelioEventTime?,
    val loadEventInfo: LoadEventInfo,
    val mediaLoadData: MediaLoadData,
    val error: IOException?,
    val wasCanceled: Boolean
) : AnalyticsEvent()
