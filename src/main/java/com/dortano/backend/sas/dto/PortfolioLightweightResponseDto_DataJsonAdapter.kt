/*
 * Reads and writes the object under "data", which carries only a "user" key, and delegates that
 * nested object to the User adapter fetched from Moshi. fromJson makes one pass over the keys: it
 * matches the one known key, skips every other pair, then builds Data with whatever was found, or
 * null.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class PortfolioLightweightResponseDto_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioLightweightResponseDto.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    private val userAdapter: JsonAdapter<PortfolioLightweightResponseDto.User?> =
        moshi.adapter(PortfolioLightweightResponseDto.User::class.java, emptySet(), "user")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PortfolioLightweightResponseDto.Data").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PortfolioLightweightResponseDto.Data {
        var userValue: PortfolioLightweightResponseDto.User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: for {"user":{...},"user":{...}} the second pair
            // overwrites userValue. A document with no user key yields Data(user = null).
            when (reader.selectName(options)) {
                0 -> {
                    userValue = userAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioLightweightResponseDto.Data(
            user = userValue,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PortfolioLightweightResponseDto.Data?) {
        // A null Data is refused here instead of being written as JSON null. A caller that needs
        // null output must wrap the adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }
}
