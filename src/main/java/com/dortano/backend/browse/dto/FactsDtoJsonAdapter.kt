/*
 * Reads and writes FactsDto as a JSON object with keys image and text. fromJson collects each
 * known key into a local, skips unknown keys and builds the result. Both properties are nullable,
 * so an empty object {} yields FactsDto(null, null) rather than an error. Nested image objects are
 * handled by the ImageDto adapter taken from the same Moshi instance.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FactsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FactsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "text")


    private val imageDtoAdapter: JsonAdapter<ImageDto?> = moshi.adapter(ImageDto::class.java, emptySet(), "image")


    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")


    override fun fromJson(reader: JsonReader): FactsDto {
        reader.beginObject()

        var image: ImageDto? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = imageDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> text = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return FactsDto(
            image = image,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: FactsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        imageDtoAdapter.toJson(writer, value_.image)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FactsDto").append(')')
    }
}
