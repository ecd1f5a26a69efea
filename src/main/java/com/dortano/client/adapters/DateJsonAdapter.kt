/*
 * Converts between java.util.Date and a JSON number holding milliseconds since the epoch, for
 * Moshi.
 */
package com.dortano.client.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

internal object DateJsonAdapter {

    @FromJson
    fun fromJson(value: Long): Date = Date(value)

    @ToJson
    fun toJson(date: Date): Long = date.time
}
