package com.sky.core.player.sdk.prefetch

import prefetch.PrefetchResult
import prefetch.SessionState

/** One prefetch of a playout: started for a session, its result handed to [start]'s callback, until [stop]. */
interface PrefetchingComponent {
    fun start(sessionState: SessionState, resultCallback: (PrefetchResult) -> Unit)

    fun stop()
}
