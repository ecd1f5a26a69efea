package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.error.AddonSessionCreationError

/**
 * The add-ons set up for a session ([addons], those that take part in it) and the errors of those
 * that failed to set up ([initialisationError]).
 */
data class SessionInitialisationResult(
    val addons: List<Addon>,
    val initialisationError: List<AddonSessionCreationError>,
)
