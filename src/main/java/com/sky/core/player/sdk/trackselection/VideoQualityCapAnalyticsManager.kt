package com.sky.core.player.sdk.trackselection

import app.listener.CapEvaluator
import app.listener.CapSource
import app.listener.MaximumVideoQuality

/** Reports the video quality caps asked for and the changes of the cap applied. */
internal interface VideoQualityCapAnalyticsManager {
    fun reportCapRequest(capEvaluator: CapEvaluator?, capSource: CapSource)

    fun reportCapChange(oldMaxBitrate: MaximumVideoQuality?, newMaxBitrate: MaximumVideoQuality)
}
