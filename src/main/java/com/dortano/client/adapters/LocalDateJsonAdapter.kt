/*
 * Maps nullable LocalDate to and from strings of a two-digit day, two-digit month and four-digit
 * year joined by hyphens, with null passed through both ways; parse throws on any other layout.
 */
package com.dortano.client.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal object LocalDateJsonAdapter {

    @FromJson
    fun fromJson(s: String?): LocalDate? {
        if (s == null) return null
        return LocalDate.parse(s, DATE_FORMATTER)
    }

    @ToJson
    fun toJson(date: LocalDate?): String? {
        if (date == null) return null
        return date.format(DATE_FORMATTER)
    }

    private val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd-MM-yyyy")
}
