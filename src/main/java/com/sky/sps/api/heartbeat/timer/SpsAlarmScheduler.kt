/*
 * Lets the heartbeat response callback reschedule the next beat or end playback.
 */
package com.sky.sps.api.heartbeat.timer

interface SpsAlarmScheduler {

    fun scheduleAlarm()

    fun stopStream(errorCode: String?)
}
