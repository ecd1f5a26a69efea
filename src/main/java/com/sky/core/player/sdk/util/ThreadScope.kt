package com.sky.core.player.sdk.util

import android.os.Handler
import android.os.Looper

/**
 * Where the SDK runs what must happen on the main thread (the player and the session listeners
 * live there): at once when already on it, else posted to it in call order.
 */
class ThreadScope {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun postInMainThreadIfNeeded(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
