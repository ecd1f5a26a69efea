/*
 * Maps qualified LocalDate values to and from strings of epoch milliseconds, with null passed
 * through. Reading drops any partial day: "90000000" (25 hours) gives the day after the epoch,
 * which writes back as "86400000".
 */
package com.dortano.client.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration
import java.time.LocalDate

internal object LocalDateEpochMillisJsonAdapter {

    @FromJson
    @LocalDateEpochMillis
    fun fromJson(s: String?): LocalDate? =
        s?.let { LocalDate.ofEpochDay(Duration.ofMillis(it.toLong()).toDays()) }

    @ToJson
    fun toJson(@LocalDateEpochMillis date: LocalDate?): String? =
        date?.let { Duration.ofDays(it.toEpochDay()).toMillis().toString() }
}
