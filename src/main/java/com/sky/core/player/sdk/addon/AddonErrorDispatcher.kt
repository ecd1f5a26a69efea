package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.error.AddonLoadingError
import com.sky.core.player.addon.common.internal.util.NativeLogger
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the add-ons' errors on to whoever listens (the add-on manager of the session). */
class AddonErrorDispatcher {
    private val logger = NativeLogger("AddonErrorDispatcher")
    private val listeners = CopyOnWriteArrayList<(AddonLoadingError) -> Unit>()

    fun addListener(listener: (AddonLoadingError) -> Unit) {
        listeners += listener
    }

    fun sendAddonError(error: AddonLoadingError) {
        logger.error("Addon ${error.addonName} failed", error.cause)
        listeners.forEach { it(error) }
    }
}
