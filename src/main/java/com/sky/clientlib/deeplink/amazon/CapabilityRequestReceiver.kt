package com.sky.clientlib.deeplink.amazon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * [BroadcastReceiver] that answers capability requests by broadcasting the app's capabilities.
 */
class CapabilityRequestReceiver : BroadcastReceiver() {
    /**
     * onReceive runs on the main thread, so broadcastCapabilities has to return quickly.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // delegate to the lib's BroadcastCapabilities class
        BroadcastCapabilities.broadcastCapabilities(context, intent)
    }
}
