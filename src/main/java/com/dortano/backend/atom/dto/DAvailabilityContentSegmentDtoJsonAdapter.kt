/*
 * Converts DAvailabilityContentSegmentDto to and from a JSON object with two Instant fields,
 * offerEndTs and offerStartTs. Both fields are read and written through one shared Instant adapter
 * that init builds, and any field whose key is absent from the input is left null.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Instant

class DAvailabilityContentSegmentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DAvailabilityContentSegmentDto>() {
    private val options: JsonReader.Options
    private val instantAdapter: JsonAdapter<Instant>
    override fun fromJson(reader: JsonReader): DAvailabilityContentSegmentDto {
        reader.beginObject()
        var offerEndTs: Instant? = null
        var offerStartTs: Instant? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so branches 0 and 1 must keep the
            // order given to Options.of; an unknown key gives -1 and its name and value are
            // skipped, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> offerEndTs = instantAdapter.fromJson(reader)
                1 -> offerStartTs = instantAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DAvailabilityContentSegmentDto(
            offerEndTs,
            offerStartTs
        )
    }

    override fun toJson(writer: JsonWriter, value_: DAvailabilityContentSegmentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerEndTs")
        instantAdapter.toJson(
            writer,
            value_.offerEndTs
        )
        writer.name("offerStartTs")
        instantAdapter.toJson(
            writer,
            value_.offerStartTs
        )
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 52 is exactly the result's length: 21 characters of prefix, 30 for the type
        // name and one for the closing parenthesis.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(").append("DAvailabilityContentSegmentDto")
            .append(')')
        return sb.toString()
    }

    init {
        var options = JsonReader.Options.of("offerEndTs", "offerStartTs")
        this.options = options
        // The InstantEpochMillis qualifier makes Moshi resolve the adapter registered for that
        // annotation rather than a plain Instant adapter.
        instantAdapter = moshi.adapter(
            Instant::class.java,
            setOf(InstantEpochMillis()),
            "offerEndTs"
        )
    }
}
