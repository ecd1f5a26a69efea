package com.sky.core.player.sdk.prefetch

import app.analytics.ManifestAdDataEvent
import app.listener.QualityConstraint
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.util.Capabilities
import prefetch.PrefetchResult
import prefetch.SessionState

/** Fetches a window of a playout into the prefetch cache ahead of its play and reports how it ended. */
interface PrefetchManager {
    fun prefetch(
        playoutResponse: PlayoutResponse,
        startPosition: Long,
        endPosition: Long,
        sessionState: SessionState,
        qualityConstraint: QualityConstraint?,
        useAudioFilter: Boolean,
        capabilities: Capabilities,
        onFailure: (PrefetchResult) -> Unit,
    )

    fun addEventSubscription(handler: (ManifestAdDataEvent) -> Unit)

    fun stop()
}
