package com.dortano.feature.offlinenotification

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenrario.dortano.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Tells the user when the device goes offline, while a screen ([owner]) is started (or, with
 * [allowNotificationInTheBackground], as long as it exists), and runs [onConnectionRestored] when
 * the connection comes back after being lost, so the screen can retry what failed.
 */
class OfflineNotificationManager(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val allowNotificationInTheBackground: Boolean,
    private val onConnectionRestored: (() -> Unit)?,
) : DefaultLifecycleObserver {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var wentOffline = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            mainHandler.post(::onOffline)
        }

        override fun onAvailable(network: Network) {
            mainHandler.post(::onOnline)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A screen opened offline retries once the connection comes (no loss is reported for a network already gone).
        wentOffline = connectivityManager != null && connectivityManager.activeNetwork == null
        connectivityManager?.registerDefaultNetworkCallback(callback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        connectivityManager?.unregisterNetworkCallback(callback)
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun onOffline() {
        wentOffline = true
        if (allowNotificationInTheBackground || owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Toast.makeText(context, R.string.offline_notification, Toast.LENGTH_LONG).show()
        }
    }

    private fun onOnline() {
        if (!wentOffline) return
        wentOffline = false
        onConnectionRestored?.invoke()
    }

    class Factory @Inject constructor(@ApplicationContext private val context: Context) {

        /** Starts notifying for [owner] until it is destroyed. */
        fun attach(
            owner: LifecycleOwner,
            allowNotificationInTheBackground: Boolean,
            onConnectionRestored: (() -> Unit)? = null,
        ): OfflineNotificationManager =
            OfflineNotificationManager(context, owner, allowNotificationInTheBackground, onConnectionRestored)
                .also { owner.lifecycle.addObserver(it) }

        fun create(
            owner: LifecycleOwner,
            allowNotificationInTheBackground: Boolean,
            onConnectionRestored: (() -> Unit)? = null,
        ): OfflineNotificationManager = attach(owner, allowNotificationInTheBackground, onConnectionRestored)

        fun register(
            owner: LifecycleOwner,
            allowNotificationInTheBackground: Boolean,
            onConnectionRestored: (() -> Unit)? = null,
        ): OfflineNotificationManager = attach(owner, allowNotificationInTheBackground, onConnectionRestored)
    }
}
