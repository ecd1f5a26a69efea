package com.sky.sps.utils

import android.util.Log

/**
 * The library's one logger, used as SpsLogger.LOGGER.
 */
enum class SpsLogger {
    LOGGER;

    fun log(message: String?) {
        Log.d("SpsLibrary", message ?: "null")
    }
}
