/*
 * Maps Instant to and from the ISO-8601 string Instant.toString prints, ending in Z; Instant.parse
 * throws on any other format.
 */
package com.dortano.client.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

internal object InstantJsonAdapter {

    @FromJson
    fun fromJson(value: String): Instant = Instant.parse(value)

    @ToJson
    fun toJson(instant: Instant): String = instant.toString()
}
