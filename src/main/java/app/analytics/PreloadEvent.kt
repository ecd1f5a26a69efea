package app.analytics

import app.media.MediaIdentity

/**
 * Preload analytics event
 */
data class PreloadEvent(
    val media: MediaIdentity,
    val state: PreloadState
) : AnalyticsEvent()
