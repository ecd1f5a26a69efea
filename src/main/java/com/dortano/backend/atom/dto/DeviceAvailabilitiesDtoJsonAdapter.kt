/*
 * Converts DeviceAvailabilitiesDto to and from a JSON object of twelve fields, using three shared
 * adapters for String, Instant and Boolean values that init builds once from the supplied Moshi.
 * fromJson accepts keys in any order, collects them in local variables and hands them to the
 * constructor, so any key missing from the input reaches the DTO as null. toJson always writes all
 * twelve names in the same fixed order as the options table and passes each value to the adapter
 * for its type. The options table, the when branches, the constructor call and toJson all list the
 * fields in matching order, so adding a field means updating all four.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Instant

class DeviceAvailabilitiesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceAvailabilitiesDto>() {

    /**
     * Name table whose positions 0 to 11 are the indices that the when in fromJson matches on.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val instantAdapter: JsonAdapter<Instant>
    private val booleanAdapter: JsonAdapter<Boolean>

    /**
     * An empty JSON object yields a DTO with every field null.
     */
    override fun fromJson(reader: JsonReader): DeviceAvailabilitiesDto {
        reader.beginObject()
        var contentSegment: String? = null
        var customerPlayableDateTime: Instant? = null
        var downloadable: Boolean? = null
        var format: String? = null
        var mediaType: String? = null
        var offerEndTs: Instant? = null
        var offerStage: String? = null
        var offerStartTs: Instant? = null
        var streamable: Boolean? = null
        var videoFormat: String? = null
        var videoFormatVariant: String? = null
        var colourSpace: String? = null
        while (reader.hasNext()) {
            // For example, "format" sits at position 3 and so sets format, while an unrecognised
            // key such as "region" gives -1 and is skipped with its value; if a key occurs twice,
            // the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> contentSegment = stringAdapter.fromJson(reader)
                1 -> customerPlayableDateTime = instantAdapter.fromJson(reader)
                2 -> downloadable = booleanAdapter.fromJson(reader)
                3 -> format = stringAdapter.fromJson(reader)
                4 -> mediaType = stringAdapter.fromJson(reader)
                5 -> offerEndTs = instantAdapter.fromJson(reader)
                6 -> offerStage = stringAdapter.fromJson(reader)
                7 -> offerStartTs = instantAdapter.fromJson(reader)
                8 -> streamable = booleanAdapter.fromJson(reader)
                9 -> videoFormat = stringAdapter.fromJson(reader)
                10 -> videoFormatVariant = stringAdapter.fromJson(reader)
                11 -> colourSpace = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional, so this order must follow the DTO constructor's parameter
        // order.
        return DeviceAvailabilitiesDto(
            contentSegment,
            customerPlayableDateTime,
            downloadable,
            format,
            mediaType,
            offerEndTs,
            offerStage,
            offerStartTs,
            streamable,
            videoFormat,
            videoFormatVariant,
            colourSpace
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceAvailabilitiesDto?) {
        // A null DTO is rejected here rather than written as JSON null; callers that want null
        // output need the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentSegment")
        stringAdapter.toJson(
            writer,
            value_.contentSegment
        )
        writer.name("customerPlayableDateTime")
        instantAdapter.toJson(
            writer,
            value_.customerPlayableDateTime
        )
        writer.name("downloadable")
        booleanAdapter.toJson(
            writer,
            value_.downloadable
        )
        writer.name("format")
        stringAdapter.toJson(
            writer,
            value_.format
        )
        writer.name("mediaType")
        stringAdapter.toJson(
            writer,
            value_.mediaType
        )
        writer.name("offerEndTs")
        instantAdapter.toJson(
            writer,
            value_.offerEndTs
        )
        writer.name("offerStage")
        stringAdapter.toJson(
            writer,
            value_.offerStage
        )
        writer.name("offerStartTs")
        instantAdapter.toJson(
            writer,
            value_.offerStartTs
        )
        writer.name("streamable")
        booleanAdapter.toJson(
            writer,
            value_.streamable
        )
        writer.name("videoFormat")
        stringAdapter.toJson(
            writer,
            value_.videoFormat
        )
        writer.name("videoFormatVariant")
        stringAdapter.toJson(
            writer,
            value_.videoFormatVariant
        )
        writer.name("colourSpace")
        stringAdapter.toJson(
            writer,
            value_.colourSpace
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length of the result: 21 for the prefix, 23 for DeviceAvailabilitiesDto
        // and one for the closing parenthesis.
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("DeviceAvailabilitiesDto").append(')')
        return sb.toString()
    }

    init {
        val options = JsonReader.Options.of(
            "contentSegment",
            "customerPlayableDateTime",
            "downloadable",
            "format",
            "mediaType",
            "offerEndTs",
            "offerStage",
            "offerStartTs",
            "streamable",
            "videoFormat",
            "videoFormatVariant",
            "colourSpace"
        )
        this.options = options
        // One String adapter serves all seven string fields; it is looked up with no qualifiers,
        // under the first field's name.
        val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "contentSegment"
        )
        this.stringAdapter = stringAdapter
        // The three Instant fields share this adapter, and its InstantEpochMillis qualifier makes
        // Moshi resolve the adapter registered for that annotation.
        instantAdapter = moshi.adapter(
            Instant::class.java,
            setOf(InstantEpochMillis()),
            "customerPlayableDateTime"
        )
        // javaObjectType requests the boxed java.lang.Boolean rather than the primitive boolean
        // class, which matches the nullable Boolean values that downloadable and streamable hold.
        booleanAdapter = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "downloadable"
        )
    }
}
