package com.sky.core.player.addon.common.metadata

/** A tracking URL of an ad or ad break, called when its [type] of moment is reached. */
data class Tracking(val url: String, val type: TrackingType) {
    /** Whether the URL was called already (or is not to be called any more) in this session. */
    @Volatile
    var isActivated: Boolean = false
}
