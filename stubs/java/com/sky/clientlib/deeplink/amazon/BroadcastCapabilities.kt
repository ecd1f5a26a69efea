package com.sky.clientlib.deeplink.amazon

import android.content.Context
import android.content.Intent

/**
 * Stand-in for the device vendor's deep-link capability library (not served): answers a
 * capability request by broadcasting which package handles deep links, back to the requester
 * named in the request when there is one.
 */
object BroadcastCapabilities {
    private const val ACTION_REQUEST_CAPABILITIES = "com.amazon.device.REQUEST_CAPABILITIES"
    private const val ACTION_CAPABILITIES = "com.amazon.device.CAPABILITIES"
    private const val EXTRA_REQUESTER_PACKAGE = "com.amazon.device.extra.REQUESTER_PACKAGE"
    private const val EXTRA_PACKAGE_NAME = "com.amazon.device.extra.PACKAGE_NAME"
    private const val EXTRA_DEEPLINK_ACTIVITY = "com.amazon.device.extra.DEEPLINK_ACTIVITY"

    @JvmStatic
    fun broadcastCapabilities(context: Context, intent: Intent) {
        if (intent.action != ACTION_REQUEST_CAPABILITIES) return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val reply = Intent(ACTION_CAPABILITIES)
            .putExtra(EXTRA_PACKAGE_NAME, context.packageName)
            .putExtra(EXTRA_DEEPLINK_ACTIVITY, launch?.component?.className)
        intent.getStringExtra(EXTRA_REQUESTER_PACKAGE)?.let { reply.setPackage(it) }
        context.sendBroadcast(reply)
    }
}
