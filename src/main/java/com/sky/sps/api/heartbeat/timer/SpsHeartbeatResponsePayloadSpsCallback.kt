/*
 * Decides after each heartbeat response whether to schedule the next beat or stop the stream. A
 * success clears the failure count and reschedules. An error first has its retryability
 * classified, and is then checked against the failure count shared across instances. A retryable
 * error within the allowance increments the count and reschedules. Any other error stops the
 * stream and resets the count.
 */
package com.sky.sps.api.heartbeat.timer

import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsInputOutputTimeoutError
import com.sky.sps.errors.SpsServerError

class SpsHeartbeatResponsePayloadSpsCallback(
    private val allowMissedCount: Int,
    private val spsAlarmScheduler: SpsAlarmScheduler,
) : SpsCallback<SpsHeartbeatStartResponsePayload> {

    /**
     * With allowMissedCount 2, consecutive retryable errors take the count from 0 to 1 and then to
     * 2, rescheduling each time; the third error finds 2 < 2 false and stops.
     */
    private fun hasRetriesLeft() =
        failureCount < allowMissedCount

    /**
     * Matches by substring, so any status code containing one of the listed codes counts.
     */
    private fun isRetryableError(errorInfo: SpsError) =
        retryableErrorCodes.any { errorInfo.statusCode.contains(it) }

    private fun resetErrorCount() {
        failureCount = 0
    }

    override fun onSuccess(payload: SpsHeartbeatStartResponsePayload?) {
        resetErrorCount()

        spsAlarmScheduler.scheduleAlarm()
    }

    override fun onError(errorInfo: SpsError) {
        // A server error counts as retryable except HTTP 403, and a timeout always counts; other
        // errors fall back to matching their status code.
        val isRetryable = when (errorInfo) {
            is SpsServerError ->
                errorInfo.httpErrorCode != 403

            is SpsInputOutputTimeoutError -> true
            else -> isRetryableError(errorInfo)
        }

        if (isRetryable && hasRetriesLeft()) {
            failureCount++

            spsAlarmScheduler.scheduleAlarm()
        } else {
            // The count is reset after stopping so that a later stream starts with a clean
            // allowance.
            spsAlarmScheduler.stopStream(errorInfo.statusCode)

            resetErrorCount()
        }
    }

    companion object {
        private val retryableErrorCodes = listOf(
            "SERVICE_UNAVAILABLE",
            "UNEXPECTED_JSON_RESPONSE",
            "HTTP_NETWORK_ERROR",
            "LIBRARY_ERROR"
        )

        // Shared by every callback instance, so missed heartbeats are counted across requests
        private var failureCount: Int = 0
    }
}
