package app.device

/** Hears from a NetworkMonitor that the active network's transport type changed (null: offline). */
interface NetworkMonitorListener {
    fun onActiveNetworkTypeChange(type: Int?)
}
