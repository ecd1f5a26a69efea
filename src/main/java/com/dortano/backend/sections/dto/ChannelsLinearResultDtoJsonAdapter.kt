/*
 * Converts ChannelsLinearResultDto to and from a JSON object whose single key, serviceKey, must be
 * present and non-null. fromJson scans names against a one-entry options table, skips every other
 * key, and builds the DTO only after endObject. toJson writes just that one key.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelsLinearResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelsLinearResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "serviceKey")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChannelsLinearResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelsLinearResultDto {
        var serviceKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for serviceKey throws at once via Util.unexpectedNull, before the
                // rest of the object is read.
                0 -> serviceKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "serviceKey", "serviceKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If serviceKey never appeared, Util.missingProperty throws here, so an input such as {}
        // fails instead of yielding a result without a key.
        return ChannelsLinearResultDto(
            serviceKey = serviceKey ?: throw Util.missingProperty("serviceKey", "serviceKey",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelsLinearResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.endObject()
    }
}
