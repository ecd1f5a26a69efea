package com.sky.sps.api.heartbeat.timer

import com.sky.sps.errors.SpsLibraryError
import com.sky.sps.errors.SpsServerError
import org.junit.Assert.assertEquals
import org.junit.Test

class SpsHeartbeatResponsePayloadSpsCallbackTest {
    private val events = ArrayList<String>()
    private val scheduler = object : SpsAlarmScheduler {
        override fun scheduleAlarm() {
            events.add("next")
        }

        override fun stopStream(errorCode: String?) {
            events.add("stop $errorCode")
        }
    }

    @Test
    fun missedBeatsAreRetriedUpToTheAllowanceThenTheStreamStops() {
        val callback = SpsHeartbeatResponsePayloadSpsCallback(2, scheduler)

        callback.onError(SpsServerError(503, "SERVICE_UNAVAILABLE"))
        callback.onSuccess(null)
        callback.onError(SpsServerError(503, "SERVICE_UNAVAILABLE"))
        callback.onError(SpsLibraryError("HTTP_NETWORK_ERROR"))
        callback.onError(SpsServerError(500, "SERVICE_UNAVAILABLE"))

        assertEquals(listOf("next", "next", "next", "next", "stop SERVICE_UNAVAILABLE"), events)
    }

    @Test
    fun forbiddenOrUnknownErrorsStopAtOnce() {
        val callback = SpsHeartbeatResponsePayloadSpsCallback(2, scheduler)

        callback.onError(SpsServerError(403, "OVP_00014"))
        callback.onError(SpsLibraryError("PIN_REQUIRED"))

        assertEquals(listOf("stop OVP_00014", "stop PIN_REQUIRED"), events)
    }
}
