package network

import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import com.fenrario.dortano.util.Logger

/** The network listener registered to retry the integrity check: a default-network callback ([primary]) or a connectivity receiver ([secondary]). */
class NetworkCallbackHolder {
    var primary: ConnectivityManager.NetworkCallback? = null
    var secondary: BroadcastReceiver? = null

    /** Unregisters whichever is registered. */
    fun unregisterReceivers(context: Context) {
        primary?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
            primary = null
        }
        secondary?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                Logger.warning("NetworkChange", "receiver was not registered")
            }
            secondary = null
        }
    }
}
