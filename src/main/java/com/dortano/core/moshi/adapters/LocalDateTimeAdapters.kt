/*
 * Moshi adapter pair for LocalDateTime under LocalDateTimeYoda, using a space-separated date-time
 * string with an optional fraction.
 */
package com.dortano.core.moshi.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField

object LocalDateTimeAdapters {

    /**
     * The fraction has up to three digits, so writing trims trailing zeros and cuts below
     * milliseconds: 500000 micros prints ".5".
     */
    private val FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-MM-dd HH:mm:ss")
        .optionalStart()
        .appendFraction(ChronoField.MICRO_OF_SECOND, 0, 3, true)
        .toFormatter()

    /**
     * Null gives null, and malformed text throws DateTimeParseException.
     */
    @FromJson
    @LocalDateTimeYoda
    fun localDateTimeFromJson(json: String?): LocalDateTime? =
        json?.let { LocalDateTime.parse(it, FORMATTER) }

    @ToJson
    fun localDateTimeToJson(@LocalDateTimeYoda value: LocalDateTime) =
        value.format(FORMATTER)
}
