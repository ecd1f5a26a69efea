/*
 * Makes network changes rerun integrityManager.runIntegrityCheck(source) in a new coroutine of
 * integrityManager.scope. It first unregisters what attemptLog holds. On API 24 and later it
 * registers a default-network callback and stores it in attemptLog.primary. On older versions it
 * stores a connectivity broadcast receiver in attemptLog.secondary and registers it on the
 * activity.
 */
package app.coroutines2

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.fenrario.dortano.util.Logger
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import network.ConnectivityReceiver
import network.DefaultNetworkCallback

class NetworkCallbackRegistrar(
    private val integrityManager: IntegrityChecker,
    private val source: String
) {

    fun register() {
        // A cancelled scope would drop every launched check, so nothing is registered.
        if (!integrityManager.scope.isActive) {
            Logger.warning("Integrity", "failed to register network listener, the context is not active anymore")
            return
        }
        // Each change launches its own coroutine, so quick successive changes can start
        // overlapping checks.
        val onNetworkChange: () -> Unit = {
            integrityManager.scope.launch {
                integrityManager.runIntegrityCheck(source)
            }
        }

        val attemptLog = integrityManager.attemptLog
        attemptLog.unregisterReceivers(integrityManager.activity)

        val activity = integrityManager.activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCallback = DefaultNetworkCallback(cm, onNetworkChange)
            cm.registerDefaultNetworkCallback(networkCallback)
            attemptLog.primary = networkCallback
        } else {
            attemptLog.secondary = ConnectivityReceiver(onNetworkChange)

            val intentToReceiveFilter = IntentFilter()
            intentToReceiveFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
            // A registration failure is only logged; secondary keeps the receiver either way.
            try {
                activity.registerReceiver(
                    attemptLog.secondary,
                    intentToReceiveFilter
                )
            } catch (e: Exception) {
                Logger.error("NetworkChange", "Couldn't register a receiver", e)
            }
        }
    }

}
