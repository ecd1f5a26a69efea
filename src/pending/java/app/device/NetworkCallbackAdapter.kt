package app.device

import P1.z_2
import W1.h
import W1.i_2
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

// kind 0 reports to a ConnectivityNetworkMonitor; any other kind refreshes the state of a W1.h tracker.
class NetworkCallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            // Every kind 0 callback only asks for a recount; notifyIfChanged ignores events that
            // leave the transport type unchanged.
            0 -> ConnectivityNetworkMonitor.notifyIfChanged(target as ConnectivityNetworkMonitor)
            else -> super.onAvailable(network)
        }
    }

    /**
     * For other kinds, only a loss or a capability change refreshes the tracker; available and
     * unavailable go to the base callback.
     */
    override fun onLost(network: Network) {
        when (kind) {
            0 -> ConnectivityNetworkMonitor.notifyIfChanged(target as ConnectivityNetworkMonitor)
            else -> {
                z_2.a().javaClass
                (target as h).b(i_2.a((target as h).f))
            }
        }
    }

    override fun onUnavailable() {
        when (kind) {
            0 -> ConnectivityNetworkMonitor.notifyIfChanged(target as ConnectivityNetworkMonitor)
            else -> super.onUnavailable()
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            0 -> ConnectivityNetworkMonitor.notifyIfChanged(target as ConnectivityNetworkMonitor)
            else -> {
                val logger = z_2.a()
                networkCapabilities.toString()
                logger.javaClass
                (target as h).b(i_2.a((target as h).f))
            }
        }
    }
}
