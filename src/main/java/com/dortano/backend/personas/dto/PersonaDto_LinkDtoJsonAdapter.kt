package com.dortano.backend.personas.dto

import com.dortano.backend.personas.dto.PersonaDto.LinkDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * href and type must be present and non-null; the two override fields may be absent or null, and
 * then they stay null.
 */
internal class PersonaDto_LinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkDto>() {
    /**
     * The order here sets the indexes the when branches in fromJson rely on: 0 href, 1 type, 2
     * overrideContentType, 3 overrideAcceptType.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "href",
                    "type",
                    "overrideContentType",
                    "overrideAcceptType",
            )

    /**
     * One non-null adapter serves both href and type; the last argument only names the field in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "href",
            )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
                    String::class.java,
                    emptySet(),
                    "overrideContentType",
            )

    override fun fromJson(reader: JsonReader): LinkDto {
        var href: String? = null
        var type: String? = null
        var overrideContentType: String? = null
        var overrideAcceptType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the last value wins.
                0 -> href =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "href",
                                "href",
                                reader,
                        )
                1 -> type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                        )
                // An explicit null and an absent key both leave the field null without an error.
                2 -> overrideContentType = nullableStringAdapter.fromJson(reader)
                3 -> overrideAcceptType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a missing href or type fails once
        // the object has been fully read.
        return LinkDto(
                href = href ?: throw Util.missingProperty("href", "href", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                overrideContentType = overrideContentType,
                overrideAcceptType = overrideAcceptType,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // All four names are written in this order, and null overrides go through the nullable
        // adapter instead of failing.
        writer.name("overrideContentType")
        nullableStringAdapter.toJson(writer, value_.overrideContentType)
        writer.name("overrideAcceptType")
        nullableStringAdapter.toJson(writer, value_.overrideAcceptType)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LinkDto")
                .append(')')
    }
}
