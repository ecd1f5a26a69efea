package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.device.ConnectivityNetworkMonitor

/** Before Android N: each connectivity broadcast makes [monitor] recheck the active network. */
class ConnectivityChangeReceiver(private val monitor: ConnectivityNetworkMonitor) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ConnectivityNetworkMonitor.notifyIfChanged(monitor)
    }
}
