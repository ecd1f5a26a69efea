/*
 * Reads and writes RefreshPolicyDto JSON, where both event and ttl are optional. fromJson fills
 * whichever keys appear, skips unknown ones, and does no required-field checks of its own. A
 * List<String> adapter and a TtlDto adapter, both taken from Moshi at construction, do the nested
 * parsing.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RefreshPolicyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshPolicyDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("event", "ttl")

    /**
     * Built from the parameterized type List<String> so Moshi knows the element type; a raw List
     * class would lose it.
     */
    private val eventAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "event",
        )

    private val ttlAdapter: JsonAdapter<RefreshPolicyDto.TtlDto?> =
        moshi.adapter(RefreshPolicyDto.TtlDto::class.java, emptySet(), "ttl")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshPolicyDto)"

    override fun fromJson(reader: JsonReader): RefreshPolicyDto {
        reader.beginObject()

        var event: List<String>? = null
        var ttl: RefreshPolicyDto.TtlDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value.
                0 -> event = eventAdapter.fromJson(reader)
                1 -> ttl = ttlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With no checks, an empty object {} yields RefreshPolicyDto(event = null, ttl = null).
        return RefreshPolicyDto(
            event = event,
            ttl = ttl,
        )
    }

    /**
     * Both names are written every time, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: RefreshPolicyDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.name("ttl")
        ttlAdapter.toJson(writer, value_.ttl)
        writer.endObject()
    }
}
