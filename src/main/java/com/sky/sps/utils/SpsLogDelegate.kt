package com.sky.sps.utils

import android.util.Log

/**
 * Tagged logging for the library's parsers and helpers.
 */
class SpsLogDelegate {
    val isLoggable: Boolean
        get() = Log.isLoggable(TAG, Log.WARN)

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    private companion object {
        const val TAG = "SpsLibrary"
    }
}
