/*
 * Converts ImageTemplateDto to and from a JSON object with the keys type and template. Both keys
 * go through a single String adapter taken from Moshi. On reading, unknown keys are skipped, and
 * absent keys leave their fields null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ImageTemplateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageTemplateDto>() {

    /**
     * The index returned by selectName follows this order, so type is 0 and template is 1 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "template")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ImageTemplateDto {
        var type: String? = null
        var template: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                // If template appears twice, the later value replaces the earlier one.
                1 -> template = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageTemplateDto(type = type, template = template)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ImageTemplateDto?) {
        // A null value throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("template")
        stringAdapter.toJson(writer, value_.template)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact length of the result: 20 for the prefix, plus 1 for each
        // parenthesis, plus 16 for ImageTemplateDto, giving 38.
        return buildString(34 + 4) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ImageTemplateDto")
            append(')')
        }
    }
}
