package app.analytics

import runtime.tasks.MediaLoadData

/**
 * eventTime may be null. mediaLoadData is required for every event.
 */
data class FrameRateEvent(
    val eventTime: HelioEventTime?,
    val mediaLoadData: MediaLoadData
) : PlayerEvent()
