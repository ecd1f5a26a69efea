/*
 * Converts CallToActionLabelParametersDto to and from a JSON object with one String adapter shared
 * by both fields; neither field is required, so an empty object {} decodes to a DTO with both
 * numbers null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CallToActionLabelParametersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CallToActionLabelParametersDto>() {
    private val options = JsonReader.Options.of("episodeNumber", "seasonNumber")
        private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "episodeNumber")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CallToActionLabelParametersDto {
                var _reader = reader
        var episodeNumber: String? = null
        var seasonNumber: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            // Index 0 is episodeNumber and 1 is seasonNumber, matching the order in options; any
            // other key gets -1 and is skipped with its value.
            when (_reader.selectName(options)) {
                0 -> episodeNumber = stringAdapter.fromJson(_reader)
                1 -> seasonNumber = stringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return CallToActionLabelParametersDto(
            episodeNumber = episodeNumber,
            seasonNumber = seasonNumber
        )
        }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CallToActionLabelParametersDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are passed to the writer in fixed order, episodeNumber then seasonNumber,
        // even when their values are null.
        writer.beginObject()
        writer.name("episodeNumber")
        stringAdapter.toJson(writer, value_.episodeNumber)
        writer.name("seasonNumber")
        stringAdapter.toJson(writer, value_.seasonNumber)
        writer.endObject()
        }

    /**
     * Capacity 52 matches the 52-character result
     * GeneratedJsonAdapter(CallToActionLabelParametersDto).
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CallToActionLabelParametersDto").append(')')
        }
    }
