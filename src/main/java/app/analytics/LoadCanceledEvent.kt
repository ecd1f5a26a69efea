/*
 * Reports a canceled media load with its optional event time, load info and media data.
 */
package app.analytics

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

data class LoadCanceledEvent(
    val eventTime: HelioEventTime?,
    val loadEventInfo: LoadEventInfo,
    val mediaLoadData: MediaLoadData
) : AnalyticsEvent()
