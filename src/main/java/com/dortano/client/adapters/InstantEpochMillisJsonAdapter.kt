/*
 * Reads and writes Instant values marked @InstantEpochMillis as JSON strings of epoch
 * milliseconds, so "1000" is one second past the epoch; toLong throws on a non-numeric string.
 */
package com.dortano.client.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

internal object InstantEpochMillisJsonAdapter {

    @FromJson
    @InstantEpochMillis
    fun fromJson(value: String): Instant = Instant.ofEpochMilli(value.toLong())

    @ToJson
    fun toJson(@InstantEpochMillis instant: Instant): String = instant.toEpochMilli().toString()
}
