package com.sky.core.player.sdk.addon.externalDisplay

/** How the external display add-on behaves: whether it allows double-rate playback. */
data class ExternalDisplayConfiguration(val enableDoubleRatePlayback: Boolean)
