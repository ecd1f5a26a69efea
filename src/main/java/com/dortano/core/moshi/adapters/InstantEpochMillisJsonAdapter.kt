/*
 * Moshi adapters for Instant. An unqualified Instant is read and written as an ISO-8601 UTC
 * string, while InstantEpochSeconds and InstantEpochMillis switch to a JSON number.
 */
package com.dortano.core.moshi.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

/**
 * Provides conversions to and from [Instant] and [Long] or [String].
 */
@Suppress("unused")
object InstantEpochMillisJsonAdapter {

    @FromJson
    fun instantFromJson(value: String): Instant =
        Instant.parse(value)

    @ToJson
    fun instantToJson(instant: Instant): String =
        instant.toString()


    @FromJson
    @InstantEpochSeconds
    fun secondsFromJson(seconds: Long): Instant =
        Instant.ofEpochSecond(seconds)

    /**
     * epochSecond rounds down and drops any fraction, so 1500 ms past the epoch writes 1.
     */
    @ToJson
    fun secondsToJson(@InstantEpochSeconds instant: Instant): Long =
        instant.epochSecond


    @FromJson
    @InstantEpochMillis
    fun millisFromJson(value: Long): Instant =
        Instant.ofEpochMilli(value)

    @ToJson
    fun millisToJson(@InstantEpochMillis instant: Instant): Long =
        instant.toEpochMilli()
}
