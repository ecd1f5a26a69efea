package com.sky.core.player.addon.common.metadata

/** A tracking URL of an ad or ad break, called when its [type] of moment is reached. */
data class Tracking(val url: String, val type: TrackingType)
