/*
 * Drives periodic heartbeats on the main thread. scheduleStartHeartbeat stores the parameters and
 * posts the first delayed beat. Each beat sends the URL and current position with a fresh response
 * callback, and that callback reschedules the next beat or stops the stream. stopHeartbeat sends a
 * stop request, sets the stopped flag and removes any pending beat.
 */
package com.sky.sps.api.heartbeat.timer

import android.os.Handler
import android.os.Looper
import com.sky.sps.api.heartbeat.SpsHeartbeatHandler
import com.sky.sps.api.heartbeat.SpsHeartbeatParams
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload
import com.sky.sps.api.heartbeat.SpsStreamPositionReader
import com.sky.sps.client.SpsCallback
import com.sky.sps.client.SpsHeartbeatCallback
import com.sky.sps.errors.SpsError
import java.util.concurrent.TimeUnit

class SpsHeartbeatTimer(
    private val heartbeatHandler: SpsHeartbeatHandler,
    private val streamPositionReader: SpsStreamPositionReader?,
    private val coppaApplies: Boolean,
    private val heartbeatCallback: SpsHeartbeatCallback,
) : SpsAlarmScheduler {

    /**
     * Beats are posted to the main looper, so sendHeartbeat runs on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val heartbeatRunnable: Runnable = Runnable { sendHeartbeat() }

    /**
     * scheduleStartHeartbeat must be called first; otherwise stopHeartbeat or scheduleAlarm throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hbParams: SpsHeartbeatParams

    /**
     * Read by scheduleAlarm, which may run from response callbacks, so writes must be visible
     * across threads.
     */
    @Volatile
    private var stopped = false

    private fun cancelAlarm() {
        mainHandler.removeCallbacks(heartbeatRunnable)
    }

    private fun sendHeartbeat() {
        val url = hbParams.url
        val position = getCurrentPositionSeconds()

        heartbeatHandler.doHeartBeat(
            streamingUrl = url,
            positionSeconds = position,
            coppaApplies = coppaApplies,
            responseCallback = SpsHeartbeatResponsePayloadSpsCallback(
                allowMissedCount = hbParams.allowedMissed,
                spsAlarmScheduler = this,
            )
        )
    }

    private fun getCurrentPositionSeconds(): Long? {
        // Truncates milliseconds to whole seconds, so 90500 becomes 90; the result is null when
        // there is no reader or no position.
        return streamPositionReader?.streamPosition?.let { TimeUnit.MILLISECONDS.toSeconds(it.toLong()) }
    }

    fun scheduleStartHeartbeat(heartbeatParams: SpsHeartbeatParams) {
        this.hbParams = heartbeatParams
        stopped = false

        scheduleAlarm()
    }

    fun stopHeartbeat() {
        val url = hbParams.url
        val position = getCurrentPositionSeconds()

        heartbeatHandler.sendHeartbeatStop(
            url = url,
            positionSeconds = position,
            coppaApplies = coppaApplies,
            responseCallback = object : SpsCallback<SpsHeartbeatStopResponsePayload> {
                override fun onSuccess(response: SpsHeartbeatStopResponsePayload?) {
                    // No action needed after a heartbeat stop success
                }

                override fun onError(errorInfo: SpsError) {
                    // No action needed after a heartbeat stop failure
                }
            }
        )

        // Setting the flag keeps a heartbeat response that arrives later from posting a new beat
        // through scheduleAlarm.
        stopped = true
        cancelAlarm()
    }

    override fun stopStream(errorCode: String?) {
        heartbeatCallback.stopStream(errorCode)
    }

    override fun scheduleAlarm() {
        // Removing first keeps at most one beat pending, even when scheduleAlarm is called
        // repeatedly.
        cancelAlarm()
        if (stopped) return
        mainHandler.postDelayed(heartbeatRunnable, hbParams.frequencyMs.toLong())
    }

}
