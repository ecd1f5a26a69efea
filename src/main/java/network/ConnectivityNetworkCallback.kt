package network

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Network
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.ResilienceManager

/**
 * Watches for a network with internet while the error screen shows "no internet". [attempts] is
 * how many times a returning network restarts the app; each restart uses one.
 */
class ConnectivityNetworkCallback(private var attempts: Int, private val activity: Activity) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        if (attempts <= 0) return
        attempts--
        Logger.info("NetworkChange", "network available, restarting")
        activity.runOnUiThread { ResilienceManager.restartApp(activity.applicationContext) }
    }
}
