package com.fenrario.dortano.util

import android.util.Log

/**
 * Tagged logging of the app shell (error screen, web view, integrity, metrics). Every entry goes to
 * logcat; the optional code and data are appended to the message so they show in the same line.
 */
object Logger {

    fun error(tag: String, message: String, code: String? = null, data: Map<String, Any?>? = null) {
        Log.e(tag, format(message, code, data))
    }

    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun info(tag: String, message: String, data: Map<String, Any?>? = null) {
        Log.i(tag, format(message, null, data))
    }

    /**
     * A metric event: the metric's name is the tag, the phase ("start", "finish" or elapsed) and the
     * data the message.
     */
    fun metric(name: String, phase: String?, data: Map<String, Any>? = null) {
        Log.i(METRIC_TAG, format("$name ${phase ?: "elapsed"}", null, data))
    }

    fun metricStart(name: String) = metric(name, "start")

    fun metricFinish(name: String, data: Map<String, Any>? = null) = metric(name, "finish", data)

    private fun format(message: String, code: String?, data: Map<String, Any?>?): String {
        val builder = StringBuilder(message)
        if (code != null) builder.append(" [").append(code).append(']')
        if (!data.isNullOrEmpty()) builder.append(' ').append(data)
        return builder.toString()
    }

    private const val METRIC_TAG = "Metric"
}
