/*
 * Runs a device integrity check and carries its result through reporting, server-side verdict
 * validation, retries and an optional error screen. handleIntegrityResult takes the client's
 * result. A failure is reported and then either retried after a doubling delay or shown as an
 * error, while a token response goes on to validateWithServer. Server failures retry the same
 * request on a fixed delay table, then hand over to a network listener on the main thread. All
 * work runs on one IO scope that release cancels, and the failure paths check that this scope is
 * still active before retrying or showing a dialog.
 */
package app.coroutines2

import com.fenrario.dortano.GoogleMainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.integrity.server.ServerRequestData
import com.fenrario.dortano.util.CoroutineUtils
import com.fenrario.dortano.util.ErrorCode
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import com.fenrario.dortano.util.ResilienceManager
import common.IntegrityReporter
import integrityclient.IntegrityClient
import integrityclient.IntegrityFailure
import integrityclient.IntegrityResponse
import integrityclient.IntegrityResult
import integrity.verdict.Failed
import integrity.verdict.IntegrityVerdictApi
import integrity.verdict.Success
import integrity.verdict.VerdictValidator
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkCallbackHolder

class IntegrityChecker(
    val integrityClient: IntegrityClient,
    private val validatorLazy: Lazy<IntegrityVerdictApi>,
    val analytics: IntegrityReporter,
    val activity: GoogleMainActivity
) {
    /**
     * Shared by every check and retry; once release cancels it, isActive turns false and the
     * guarded failure paths stop early.
     */
    val scope = CoroutineUtils.createNewSafetyScope(Dispatchers.IO)
    /** The network listener that runs the check again once the network is back (none registered yet). */
    val attemptLog = NetworkCallbackHolder()
    /**
     * Backoff for client-side retries: it starts at five seconds and scheduleRetry doubles it
     * before each wait, so waits run 10, 20, 40 seconds and onward; nothing in this class resets
     * it.
     */
    @Volatile
    private var delayMillis: Long = baseDelayMillis

    @Volatile
    var retryCount: Int = 0
    /**
     * Counts re-runs started by scheduleRetry; once it reaches six, no further runs are launched.
     */
    @Volatile
    private var checkCount: Int = 0

    /**
     * Read once at construction; if the preference read throws, it counts as off and no error
     * dialog is ever shown.
     */
    private val shouldShowErrorScreen: Boolean = try {
        Prefs.preferences.getBoolean(PrefsKeys.INTEGRITY_SHOULD_SHOW_ERROR_SCREEN.key, false)
    } catch (e: Exception) {
        Logger.error("Prefs", "Exception occurred", e)
        false
    }
    /**
     * Read once at construction; when off, retryable client failures end after being reported.
     */
    private val isRetryEnabled: Boolean = try {
        Prefs.preferences.getBoolean(PrefsKeys.INTEGRITY_IS_RETRY_ENABLED.key, false)
    } catch (e: Exception) {
        Logger.error("Prefs", "Exception occurred", e)
        false
    }

    /**
     * Fills the {proposition} placeholder with a fixed name; if the lookup throws, it returns an
     * empty string, so the error screen still opens, only with blank text.
     */
    fun resolveMessage(resId: Int): String {
        try {
            return activity.getString(resId).replace("{proposition}", "showmax")
        } catch (e: Exception) {
            Logger.error("Integrity", "Id ($resId) not found", e)
            return ""
        }
    }

    suspend fun handleIntegrityResult(result: IntegrityResult, nonce: String) {
        when (result) {
            is IntegrityFailure -> {
                val error = result.response
                Logger.error("Integrity", "integrity API failed $nonce $error")

                val code = error.errorCode
                // Strip the "...(-N): " prefix from the Play Integrity error message
                val reason =
                    error.errorMessage?.let { Pattern.compile("(.*\\(-[0-9]\\):\\s)").matcher(it).replaceAll("") }
                        ?: "unknownPlayIntegrityError"

                IntegrityReporter.report(
                    "FAILED_GOOGLE_PLAY_INTEGRITY",
                    mapOf(
                        "NONCE" to nonce,
                        "Device ID" to analytics.store,
                        "Error Code" to code,
                        "Error Reason" to reason,
                        "Request Timestamp" to System.currentTimeMillis().toString(),
                        "installerName" to analytics.backing
                    )
                )

                // Checked after reporting, so the failure is still logged, but nothing is retried
                // or shown once release has cancelled the scope.
                if (!scope.isActive) {
                    Logger.warning(
                        "Integrity",
                        "failed to process integrity result, the context is not active anymore"
                    )
                    return
                }

                // Retryable failures never open the error screen, even when retries are disabled.
                if (result.retryable) {
                    if (isRetryEnabled) {
                        scheduleRetry(nonce)
                    }
                } else {
                    // The raw error message is passed as the reason, so showErrorScreen shows a
                    // dialog only if that message equals an ErrorResponseCode name.
                    showErrorScreen(error.titleId, error.messageId, error.errorMessage)
                }
            }

            is IntegrityResponse -> {
                IntegrityReporter.report(
                    "RESPONSE_GOOGLE_PLAY_INTEGRITY",
                    mapOf(
                        "NONCE" to nonce,
                        "Device ID" to analytics.store,
                        "Request Timestamp" to System.currentTimeMillis().toString()
                    )
                )
                // The same nonce is passed on, so the client and server reports for one check
                // carry the same value.
                validateWithServer(result.requestData, nonce)
            }
        }
    }

    suspend fun validateWithServer(request: ServerRequestData, nonce: String) {
        IntegrityReporter.report(
            "CALL_SERVER_SERVICE",
            mapOf(
                "NONCE" to nonce,
                "Device ID" to analytics.store,
                "Request Timestamp" to System.currentTimeMillis().toString()
            )
        )

        // Resolving the lazy here defers building the verdict API until the first server
        // validation.
        val validator = VerdictValidator(validatorLazy.value)
        val apiKey = activity.getString(R.string.integrity_server_services_apikey)
        when (val result = validator.validate(nonce, request, apiKey)) {
            is Success -> {
                IntegrityReporter.report(
                    "RESPONSE_SERVER_SERVICE",
                    mapOf(
                        "NONCE" to nonce,
                        "Device ID" to analytics.store,
                        "Request Timestamp" to System.currentTimeMillis().toString(),
                        "Integrity Decision" to (result.response.status ?: "")
                    )
                )
            }

            is Failed -> {
                val response = result.error
                Logger.error("Integrity", "onServerValidationFailure $retryCount 6 $nonce $response")

                val code = response.errorCode.toString()
                var reason = response.status.toString()
                // Apart from server errors, the status gets the matching code's description
                // appended; for example, status X with no matching name becomes "X - Unknown error
                // response code".
                if (code != "SERVER_ERROR") {
                    val message = ErrorResponseCode.values()
                        .find { it.name == reason }
                        ?.description
                        ?: "Unknown error response code"
                    reason = "$reason - $message"
                }

                // A code that names an ErrorResponseCode, or the literal 220, is reported as
                // failVerified; any other code is reported as notVerified.
                val decision = if (ErrorResponseCode.values().any { it.name == code } || code == "220") {
                    "failVerified"
                } else {
                    "notVerified"
                }

                IntegrityReporter.report(
                    "FAILED_SERVER_SERVICE",
                    mapOf(
                        "NONCE" to nonce,
                        "Device ID" to analytics.store,
                        "Error Code" to code,
                        "Error Reason" to reason,
                        "Integrity Decision" to decision,
                        "installerName" to analytics.backing
                    )
                )

                if (!scope.isActive) {
                    Logger.warning(
                        "Integrity",
                        "failed to perform server validation, the context is not active anymore"
                    )
                    return
                }

                // Without a retry request the failure is final and goes to the error screen.
                val retry = result.retryIntegrityResponse?.requestData
                if (retry == null) {
                    showErrorScreen(response.titleId, response.messageId, response.status)
                } else {
                    // retryCount counts this check's server retries (each fresh request resets it).
                    // After six, control passes to retryAfterNetworkError on the main thread.
                    if (retryCount >= 6) {
                        Logger.info("Integrity", "onFailedServerValidationRetry network error")
                        withContext(Dispatchers.Main) { retryAfterNetworkError(nonce) }
                    } else {
                        // retryDelays has no key 0, so the first retry runs at once; later retries
                        // wait 5, 10, 30, 60 and 120 seconds as retryCount climbs from 1 to 5, and
                        // the sixth recursive call then sees 6.
                        val delayMs = retryDelays[retryCount] ?: 0L
                        delay(delayMs)
                        // Incremented only after the wait, so a cancellation during delay leaves
                        // the count unchanged.
                        retryCount++
                        validateWithServer(retry, nonce)
                    }
                }
            }
        }
    }

    suspend fun scheduleRetry(nonce: String) {
        // Doubles before waiting, so the first client retry waits ten seconds, not five.
        delayMillis *= 2
        delay(delayMillis)
        // Past six re-runs the call still waits, then returns without starting anything.
        if (checkCount < 6) {
            runIntegrityCheck(nonce)
            // Counted once the coroutine is launched, not when the check finishes, because
            // runIntegrityCheck only starts a coroutine.
            checkCount++
        }
    }

    fun runIntegrityCheck(nonce: String) {
        // Avoids launching new work on a scope that release has already cancelled.
        if (!scope.isActive) {
            Logger.warning(
                "Integrity",
                "failed to run integrity check, the context is not active anymore"
            )
            return
        }
        scope.launch { performIntegrityCheck(nonce) }
    }

    suspend fun showErrorScreen(title: Int?, message: Int?, reason: String?) {
        // Both conditions must hold, the preference enabled and the reason matching an
        // ErrorResponseCode name; otherwise the failure ends with no dialog.
        if (!shouldShowErrorScreen) return
        if (ErrorResponseCode.values().any { it.name == reason }) {
            // Switches to the main dispatcher because the dialog starts an activity.
            withContext(Dispatchers.Main) { showErrorDialog(title, message) }
        }
    }

    /** Runs the check now (a new nonce when [nonce] is null), on the checker's scope. */
    fun prepare(nonce: String?) {
        // Unlike runIntegrityCheck, this launches without first checking that the scope is active.
        scope.launch { performIntegrityCheck(nonce) }
    }

    suspend fun performIntegrityCheck(nonce: String?) {
        IntegrityCheckTask(this, nonce).run()
    }

    /** The server could not be reached after all retries: the check runs again once the network is back. */
    fun retryAfterNetworkError(nonce: String) {
        // Reached on the main thread from validateWithServer after six server retries.
        NetworkCallbackRegistrar(this, nonce).register()
    }

    /**
     * Opens the error screen with [title] and [message] (their defaults when null), in the texts'
     * words.
     */
    fun showErrorDialog(title: Int?, message: Int?) {
        val titleText = resolveMessage(title ?: R.string.integrity_error_title)
        // The screen is always opened with ERROR_UNKNOWN, whichever failure led here.
        ResilienceManager.openErrorActivity(activity, ErrorCode.ERROR_UNKNOWN, resolveMessage(message ?: R.string.integrity_error_message_default), titleText)
    }

    /** The checks end with the activity. */
    fun release() {
        // Unregisters the network listener before cancelling, so no listener stays registered with
        // the activity after release.
        attemptLog.unregisterReceivers(activity)
        scope.cancel()
    }

    companion object {
        /**
         * Keyed by the current retryCount; a missing key is read as no delay.
         */
        private val retryDelays: Map<Int, Long> = mapOf(
            1 to TimeUnit.SECONDS.toMillis(5),
            2 to TimeUnit.SECONDS.toMillis(10),
            3 to TimeUnit.SECONDS.toMillis(30),
            4 to TimeUnit.SECONDS.toMillis(60),
            5 to TimeUnit.SECONDS.toMillis(120),
            6 to TimeUnit.SECONDS.toMillis(300)
        )
        /**
         * Starting value of delayMillis; the first doubling makes it ten seconds.
         */
        private val baseDelayMillis: Long = TimeUnit.SECONDS.toMillis(5)
    }
}
