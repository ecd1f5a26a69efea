package com.dortano.legacy.collectionadapter.repository.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.time.Instant
import java.util.Date

/**
 * A null string decodes to null and a null Date encodes to null. Encoding omits a zero fraction of
 * seconds, so 11:02:59.000 prints as 2013-09-27T11:02:59Z.
 */
internal object DateJsonAdapter {

    /**
     * Use Java8 time to parse using ISO_INSTANT (2013-09-27T11:02:59.999Z).
     *
     * @param value the JSON string to convert.
     * @return [Date]
     * @throws java.time.format.DateTimeParseException when the string can't be correctly parsed.
     */
    @Synchronized
    @FromJson
    @Throws(ParseException::class)
    fun decode(value: String?) = value?.let { Date.from(Instant.parse(it)) }

    /**
     * Use Java8 time to print using ISO_INSTANT (2013-09-27T11:02:59.999Z).
     *
     * @param date the [Date] to convert.
     * @return String
     */
    @ToJson
    @Synchronized
    fun encode(date: Date?) = date?.toInstant()?.toString()
}
