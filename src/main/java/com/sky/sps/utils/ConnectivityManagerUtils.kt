package com.sky.sps.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class ConnectivityManagerUtils(private val context: Context) {
    /**
     * True when the active network carries Wi-Fi; false with no network or no permission to ask.
     */
    fun isDeviceConnectedToWifi(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return try {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } catch (e: SecurityException) {
            false
        }
    }
}
