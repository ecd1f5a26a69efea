package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Calls [onNetworkChange] each time a default network with internet comes up. */
class DefaultNetworkCallback(
    private val connectivityManager: ConnectivityManager,
    private val onNetworkChange: () -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities == null || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) onNetworkChange()
    }
}
