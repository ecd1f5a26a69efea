package com.sky.core.player.addon.common

/** The player's side of the add-on manager: the add-ons report through it why ads failed over. */
interface AddonManagerDelegate {
    fun onAdFailoverReason(errorCode: String, errorReason: String)
}
