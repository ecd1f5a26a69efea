/*
 * Converts ImageTemplateDto to and from a JSON object with the keys "type" and "template", both
 * optional strings. One string adapter from the Moshi instance serves both fields when reading and
 * when writing.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ImageTemplateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageTemplateDto>() {

    /**
     * Key order fixes the indexes that selectName returns: 0 is type and 1 is template.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "template")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Capacity 38 is the exact length: 21 characters of prefix, 16 of the type name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("ImageTemplateDto").append(')') }

    override fun fromJson(reader: JsonReader): ImageTemplateDto {
        reader.beginObject()
        var type: String? = null
        var template: String? = null
        // A missing key leaves its field null, and a repeated key keeps the last value because
        // each match simply reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> template = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, so the name and its whole value are skipped and the
                    // reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageTemplateDto(
            type = type,
            template = template
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageTemplateDto?): Unit = when (value_) {
        null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else -> {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.name("template")
            stringAdapter.toJson(writer, value_.template)
            writer.endObject()
            Unit
        }
    }
}
