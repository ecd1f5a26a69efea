package com.sky.core.player.sdk.util

import app.device.NetworkMonitorListener

/**
 * Watches the device's active network and tells its listeners when the kind of network
 * (a NetworkCapabilities.TRANSPORT_* value, null when offline) changes.
 */
interface NetworkMonitor {
    val activeNetworkTransportType: Int?

    fun register(listener: NetworkMonitorListener)

    fun unregister(listener: NetworkMonitorListener)
}
