/*
 * Immutable playback event pairing optional event timing with Media3 load data.
 */
package app.analytics

import androidx.media3.exoplayer.source.MediaLoadData

data class FrameRateEvent(
    val eventTime: HelioEventTime?,
    val mediaLoadData: MediaLoadData
) : PlaybackEvent()
