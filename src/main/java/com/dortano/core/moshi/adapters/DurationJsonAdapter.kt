/*
 * Moshi adapter pairs that map JSON numbers to Duration. The Duration qualifier on a property
 * picks seconds, milliseconds or minutes, and each FromJson has a ToJson for the same unit.
 */
package com.dortano.core.moshi.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration

/**
 * Provides conversions to and from [Duration] and [Long].
 */
object DurationJsonAdapter {

    @FromJson
    @DurationSeconds
    fun secondsFromJson(seconds: Long): Duration =
        Duration.ofSeconds(seconds)

    @ToJson
    fun secondsToJson(@DurationSeconds duration: Duration): Long =
        duration.seconds


    @FromJson
    @DurationMillis
    fun millisFromJson(millis: Long): Duration =
        Duration.ofMillis(millis)

    @ToJson
    fun millisToJson(@DurationMillis duration: Duration): Long =
        duration.toMillis()


    @FromJson
    @DurationMinutes
    fun minutesFromJson(minutes: Long): Duration =
        Duration.ofMinutes(minutes)

    /**
     * Truncates toward zero, so 90 seconds writes 1 and reads back as 60 seconds.
     */
    @ToJson
    fun minutesToJson(@DurationMinutes duration: Duration): Long =
        duration.toMinutes()
}
