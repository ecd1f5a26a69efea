package com.sky.sps.utils

import android.telephony.TelephonyManager
import java.util.Locale

internal class TelephonyManagerUtils(private val telephonyManager: TelephonyManager) {
    /**
     * The country of the mobile network in upper case, or null when there is none.
     */
    val networkCountryIso: String?
        get() = telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.US)
}
