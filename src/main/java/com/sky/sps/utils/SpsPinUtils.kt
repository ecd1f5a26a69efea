package com.sky.sps.utils

import android.content.res.Resources
import com.sky.sps.account.AccountManagerKeys
import com.sky.sps.api.play.payload.SpsDevicePlatform
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.vault.VaultLight

/**
 * Offline PIN checks against what SpsParentalControlCallback stored in the vault.
 */
internal class SpsPinUtils(
    private val vault: VaultLight,
    private val deviceType: SpsDeviceType,
    private val devicePlatform: SpsDevicePlatform,
    private val logDelegate: SpsLogDelegate,
    private val base64Utils: Base64Utils,
    private val resources: Resources,
) {
    val isPinSetUp: Boolean
        get() = vault.read(AccountManagerKeys.OFFLINE_PIN_SET_UP.name).toBoolean()

    /**
     * A rating at or above the stored PIN level needs the PIN; so does any rating when either is
     * not a number. No rating, or no PIN set up, needs none.
     */
    fun isPinRequired(level: String?): Boolean {
        if (level.isNullOrEmpty() || !isPinSetUp) return false
        val pinLevel = vault.read(AccountManagerKeys.OFFLINE_PIN_LEVEL.name)?.toIntOrNull() ?: return true
        val rating = level.filter { it.isDigit() }.toIntOrNull() ?: return true
        return rating >= pinLevel
    }

    fun verify(pin: String?): Boolean {
        val stored = vault.read(AccountManagerKeys.OFFLINE_PIN.name) ?: return false
        return pin != null && base64Utils.encode(pin) == stored
    }
}
