package com.sky.core.player.sdk.addon

import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayConfiguration

/** The configuration of the add-ons that work with the player's user interface. */
data class DisplayAddonsConfiguration(
    val externalDisplayConfiguration: ExternalDisplayConfiguration,
    val enablePictureInPictureSurfaceView: Boolean,
)
