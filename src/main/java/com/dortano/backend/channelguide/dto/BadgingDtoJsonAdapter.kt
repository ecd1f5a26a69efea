/*
 * Converts BadgingDto to and from a JSON object by hand through Moshi's streaming reader and
 * writer, handing the single upsellBadging field to whatever adapter Moshi supplies for
 * UpsellBadgingDto.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class BadgingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BadgingDto>() {
    private val options = JsonReader.Options.of("upsellBadging")
        private val upsellBadgingDtoAdapter = moshi.adapter<UpsellBadgingDto?>(UpsellBadgingDto::class.java,
            emptySet(), "upsellBadging")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): BadgingDto {
                var _reader = reader
        var upsellBadging: UpsellBadgingDto? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // selectName returns the index of the matching entry in options, 0 for upsellBadging,
            // or -1 for any other key; a repeated key overwrites the earlier value.
            when (_reader.selectName(options)) {
                0 -> upsellBadging = upsellBadgingDtoAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing upsellBadging key leaves the property null, which the DTO accepts.
        return BadgingDto(
            upsellBadging = upsellBadging
        )
        }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: BadgingDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upsellBadging")
        upsellBadgingDtoAdapter.toJson(writer, value_.upsellBadging)
        writer.endObject()
        }

    /**
     * Capacity 32 equals the length of the built text GeneratedJsonAdapter(BadgingDto).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BadgingDto").append(')')
        }
    }
