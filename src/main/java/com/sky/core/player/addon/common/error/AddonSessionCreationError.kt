package com.sky.core.player.addon.common.error

/** An add-on that could not take part in a session: its name and why. */
data class AddonSessionCreationError(
    val addonName: String,
    val cause: Throwable,
)
