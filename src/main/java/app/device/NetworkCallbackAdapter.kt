/*
 * Routes ConnectivityManager network events to one of two targets, chosen by the kind given at
 * construction: a connectivity monitor or a WorkManager network constraint tracker. The target is
 * cast on each event, so it must match the kind or a ClassCastException is thrown.
 */
package app.device

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker

// kind 0 reports to a ConnectivityNetworkMonitor; any other kind refreshes the state of WorkManager's network tracker.
class NetworkCallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    /**
     * For kind 0, this event and every one below just trigger a new read of the transport. For
     * other kinds, onAvailable and onUnavailable defer to the base callback, and only onLost and
     * onCapabilitiesChanged refresh the tracker.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> ConnectivityNetworkMonitor.notifyIfChanged(target as ConnectivityNetworkMonitor)
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> ConnectivityNetworkMonitor.notifyIfChanged(target as ConnectivityNetworkMonitor)
            else -> {
                Logger.get().javaClass
                // The tracker's state is replaced with a fresh read of the system state rather
                // than built from the callback's arguments.
                networkTracker().let { it.state = it.readSystemState() }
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
                val logger = Logger.get()
                networkCapabilities.toString()
                logger.javaClass
                networkTracker().let { it.state = it.readSystemState() }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun networkTracker() = target as ConstraintTracker<NetworkState>
}
