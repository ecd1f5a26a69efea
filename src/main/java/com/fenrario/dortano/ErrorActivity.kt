/*
 * Shows a fallback error screen chosen from an error-code name passed in the launching intent.
 * onCreate parses the "statusCode" extra into an ErrorCode and falls back to ERROR_UNKNOWN if it
 * cannot. It then picks a body string for that code, records and logs the error, and, for
 * ERROR_WEBVIEW_NO_INTERNET only, registers a network callback with the connectivity service.
 * onStop unregisters any callback that onCreate registered, then finishes the activity and removes
 * its task, so the screen does not outlive leaving the foreground.
 */
package com.fenrario.dortano

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.fenrario.dortano.util.ErrorCode
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.ResilienceManager
import com.fenrario.dortano.util.performance.PerformanceMetric
import com.fenrario.dortano.util.performance.perfMetricElapsed


import network.ConnectivityNetworkCallback

import app.playback3.ErrorActivityRestartListener

import reporting.ErrorReporter

/**
 * Fallback error activity
 *
 */
@Instrumented
class ErrorActivity : Activity() {

    /**
     * Set in onCreate from the layout; every write goes through ?. so a view missing from the
     * layout is skipped.
     */
    private var bodyText: TextView? = null
    private var headerText: TextView? = null
    /**
     * Non-null only from registration in onCreate's no-internet branch until
     * cleanupNetworkCallback, so it also shows whether connectivityManager has been assigned.
     */
    private var networkCallback: ConnectivityNetworkCallback? = null
    /**
     * Assigned only in the no-internet branch; reading it before that would throw, which is why
     * cleanupNetworkCallback reaches it only through a non-null networkCallback.
     */
    private lateinit var connectivityManager: ConnectivityManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing(ErrorActivity::class.java.simpleName)
        try {
            TraceMachine.enterMethod(null, "ErrorActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "ErrorActivity#onCreate", null)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)

        bodyText = findViewById(R.id.error_text_body)
        headerText = findViewById(R.id.error_text_header)
        findViewById<Button>(R.id.btnRetry)?.setOnClickListener(ErrorActivityRestartListener(this))
        ResilienceManager.incrementActiveActivityCounter()

        // Stays ERROR_UNKNOWN when the extra is missing, null, or not the exact name of a
        // constant.
        var statusCode: ErrorCode = ErrorCode.ERROR_UNKNOWN

        if (intent.hasExtra("statusCode")) {
            val statusCodeStr = intent.getStringExtra("statusCode")
            statusCodeStr?.let {
                try {
                    // valueOf matches names exactly and throws for unknown ones, so "FOO" is
                    // caught below and leaves the code at ERROR_UNKNOWN.
                    statusCode = ErrorCode.valueOf(statusCodeStr)
                } catch (e: Exception) {
                    Logger.error(
                        TAG,
                        "Error Activity received unmapped error code '$statusCodeStr'",
                        statusCode.name
                    )
                }
            }
        }

        // With no else branch, this expression must cover every ErrorCode constant, so a new
        // constant will not compile until it is mapped here.
        val bodyTextId = when (statusCode) {
            ErrorCode.ERROR_UNKNOWN,
            ErrorCode.ERROR_SSL_GENERIC,
            ErrorCode.ERROR_HTTP_UNKNOWN,
            ErrorCode.ERROR_ANR -> R.string.error_text_generic
            ErrorCode.ERROR_WEBVIEW_UNKNOWN,
            ErrorCode.ERROR_HTTP_SERVICE_UNAVAILABLE_503,
            ErrorCode.ERROR_HTTP_BAD_GATEWAY_502,
            ErrorCode.ERROR_WEBVIEW_HOST_LOOKUP,
            ErrorCode.ERROR_WEBVIEW_NO_INTERNET -> R.string.error_text_app_not_loading
            ErrorCode.ERROR_HTTP_BAD_REQUEST_400 -> R.string.error_text_unexpected_problem
            ErrorCode.ERROR_HTTP_FORBIDDEN_403 -> R.string.error_text_app_not_available
            ErrorCode.ERROR_HTTP_NOT_FOUND_404 -> R.string.error_text_not_found
            ErrorCode.ERROR_HTTP_TIMEOUT_408,
            ErrorCode.ERROR_HTTP_GATEWAY_TIMEOUT_504,
            ErrorCode.ERROR_WEBVIEW_TIMEOUT -> R.string.error_text_no_response
            ErrorCode.ERROR_CRASH -> R.string.error_text_something_happened
        }

        bodyText?.text = getString(bodyTextId)

        ErrorReporter.record(this)

        // Runs after the generic body text is set, so for ERROR_UNKNOWN a "statusMessage" extra
        // replaces it; the raw code string, such as "FOO", becomes the header and the log detail.
        when (statusCode) {
            ErrorCode.ERROR_UNKNOWN -> {
                if (intent.hasExtra("statusCode")) {
                    val statusCodeStr = intent.getStringExtra("statusCode")
                    headerText?.text = statusCodeStr
                    if (statusCodeStr != null) {
                        logUncaughtException(statusCodeStr)
                    }
                }
                if (intent.hasExtra("statusMessage")) {
                    bodyText?.text = intent.getStringExtra("statusMessage")
                }
            }
            else -> logUncaughtException(statusCode.name)
        }

        if (statusCode == ErrorCode.ERROR_WEBVIEW_NO_INTERNET) {
            connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            networkCallback =
                ConnectivityNetworkCallback(1, this)
            connectivityManager.registerNetworkCallback(request, networkCallback as ConnectivityNetworkCallback)
        }

        perfMetricElapsed(
            PerformanceMetric.ErrorActivityIsCreated, mapOf(
                Pair("errorCode", statusCode.name)
            )
        )

        Logger.error(TAG, "ErrorActivity displayed", statusCode.name)
        ResilienceManager.prepareForRetryOrRestart()
        TraceMachine.exitMethod()
    }

    /**
     * The callback is released first, then the activity finishes and removes its task, so it does
     * not remain once stopped.
     */
    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        cleanupNetworkCallback()
        finishAndRemoveTask()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    /**
     * This method will unregister the connectivity network callback
     */
    private fun cleanupNetworkCallback() {
        // Clearing the field after unregistering makes a repeated call a no-op.
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
    }

    /**
     * Log normal uncaught exception handling but with a trigger of an Error Activity
     *
     * @param fallback extra detail attached to the log entry
     */
    fun logUncaughtException(fallback: String) {
        // Logs only when the intent carries this extra; a null value is written as an empty
        // string, with fallback attached as the detail.
        if (intent.hasExtra("metricUncaughtException")) {
            Logger.error(TAG, "Uncaught Exception: ${intent.getStringExtra("metricUncaughtException") ?: ""}", fallback)
        }
    }

    companion object {
        private const val TAG = "ErrorActivity"
        const val DEFAULT_INT = 0
    }
}
