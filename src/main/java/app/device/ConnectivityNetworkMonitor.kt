/*
 * Tracks which transport carries the device's active network and tells registered listeners when
 * it changes. The current type is read once at construction and read again by notifyIfChanged. On
 * API 24 and up the network callback triggers that read; on older releases the connectivity
 * broadcast receiver does. The first register creates the callback or receiver and all listeners
 * share it. Listeners hear about a change only when the new reading differs from the stored one.
 */
package app.device

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat
import app.logging.Logger2
import com.sky.core.player.sdk.util.NetworkMonitor
import receiver.ConnectivityChangeReceiver

class ConnectivityNetworkMonitor(
    private val context: Context,
) : NetworkMonitor {

    private val tag = this::class.java.simpleName
    /**
     * Keep this above activeTransportType. Properties initialize in declaration order and
     * computeTransportType reads this field, so declaring it lower would leave it null during
     * construction.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableListOf<NetworkMonitorListener>()
    private var connectivityReceiver: ConnectivityChangeReceiver? = null
    private var networkCallback: NetworkCallbackAdapter? = null

    private var activeTransportType: Int? = computeTransportType()

    override val activeNetworkTransportType: Int?
        get() = activeTransportType

    override fun register(listener: NetworkMonitorListener) {
        // A listener that is already present is not added twice, but it still receives the current
        // type below on every register call.
        if (listener !in listeners) {
            listeners.add(listener)
        }
        listener.onActiveNetworkTypeChange(activeTransportType)

        when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            true -> {
                if (networkCallback == null) {
                    // A request with several transport types matches a network that has any one of
                    // them, so this one callback covers cellular, Bluetooth, Ethernet and Wi-Fi
                    // networks.
                    val request = NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build()
                    networkCallback = NetworkCallbackAdapter(this, 0)
                    connectivityManager.registerNetworkCallback(request, networkCallback!!)
                }
            }

            false -> {
                if (connectivityReceiver == null) {
                    connectivityReceiver = ConnectivityChangeReceiver(this)
                    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                    ContextCompat.registerReceiver(context, connectivityReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                }
            }
        }
    }

    override fun unregister(listener: NetworkMonitorListener) {
        listeners.remove(listener)
        if (listeners.isNotEmpty()) return
        // Removing the last listener drops the shared callback or receiver; the next register creates
        // it again.
        when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            true -> {
                try {
                    // Unregistering a callback the manager does not know throws
                    // IllegalArgumentException. The exception is logged, and the finally block
                    // clears the field in both cases so it never keeps a stale callback.
                    networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
                } catch (e: IllegalArgumentException) {
                    Logger2.error(tag) { "unable to unregister network callback: $e" }
                } finally {
                    networkCallback = null
                }
            }

            false -> {
                try {
                    connectivityReceiver?.let { context.unregisterReceiver(it) }
                } catch (e: IllegalArgumentException) {
                    Logger2.error(tag) { "unable to unregister connectivity receiver: $e" }
                } finally {
                    connectivityReceiver = null
                }
            }
        }
    }

    /**
     * Picks one transport in a fixed order: cellular, then Bluetooth, Ethernet, Wi-Fi. A network
     * that reports both Wi-Fi and cellular yields TRANSPORT_CELLULAR. No active network, no
     * capabilities, or none of these four transports yields null.
     */
    private fun computeTransportType(): Int? {
        val active = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return when {
            active == null -> null
            active.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkCapabilities.TRANSPORT_CELLULAR
            active.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkCapabilities.TRANSPORT_BLUETOOTH
            active.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkCapabilities.TRANSPORT_ETHERNET
            active.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkCapabilities.TRANSPORT_WIFI
            else -> null
        }
    }

    companion object {
        // Recomputes the active transport type and notifies every listener when it changed.
        fun notifyIfChanged(monitor: ConnectivityNetworkMonitor) {
            val latest = monitor.computeTransportType()
            // An unchanged reading stops here, so a burst of callbacks that leaves Wi-Fi as the
            // transport notifies nobody.
            if (latest == monitor.activeTransportType) return
            monitor.activeTransportType = latest
            monitor.listeners.forEach { it.onActiveNetworkTypeChange(latest) }
        }
    }
}
