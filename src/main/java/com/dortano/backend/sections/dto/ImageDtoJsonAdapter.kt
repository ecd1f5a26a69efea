/*
 * Converts ImageDto to and from a JSON object with Moshi, using the keys type, url, area and
 * renderHint. The three string fields share one String adapter and renderHint uses a RenderHintDto
 * adapter, both taken from the Moshi instance at construction. Reading collects each key into a
 * local variable and builds the DTO only after the object closes. Writing emits all four names in
 * a fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ImageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageDto>() {

    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "area", "renderHint")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> =
        moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHintDto")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ImageDto {
        // A key missing from the input leaves its variable null, so any ImageDto field may come
        // back null.
        var type: String? = null
        var url: String? = null
        var area: String? = null
        var renderHint: RenderHintDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                2 -> area = stringAdapter.fromJson(reader)
                3 -> renderHint = renderHintDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageDto(
            type = type,
            url = url,
            area = area,
            renderHint = renderHint
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ImageDto?) {
        // The adapter is not null-safe by itself, so a null DTO is rejected here instead of being
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("area")
        stringAdapter.toJson(writer, value_.area)
        writer.name("renderHint")
        renderHintDtoAdapter.toJson(writer, value_.renderHint)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact length of the result: 20 for the prefix, plus 1 for each
        // parenthesis, plus 8 for ImageDto, giving 30.
        return buildString(26 + 4) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ImageDto")
            append(')')
        }
    }
}
