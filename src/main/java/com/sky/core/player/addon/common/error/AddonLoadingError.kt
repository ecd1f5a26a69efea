package com.sky.core.player.addon.common.error

/** The add-on named [addonName] could not load what the session needs from it. */
data class AddonLoadingError(val addonName: String, val cause: Throwable)
