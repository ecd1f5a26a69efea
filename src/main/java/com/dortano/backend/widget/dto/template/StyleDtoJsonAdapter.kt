/*
 * Converts StyleDto to and from a JSON object holding three string fields: "imageUrl",
 * "backgroundColor" and "textColor". Reading takes the keys in any order and skips unknown ones.
 * Absent keys stay null in the constructor call. Writing emits all three keys in a fixed order
 * through one shared String adapter.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class StyleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StyleDto>() {
    /**
     * selectName maps "imageUrl" to 0, "backgroundColor" to 1, "textColor" to 2 and any other name
     * to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "backgroundColor", "textColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("StyleDto").append(')')
    }

    override fun fromJson(reader: JsonReader): StyleDto {
        var imageUrl: String? = null
        var backgroundColor: String? = null
        var textColor: String? = null
        reader.beginObject()
        // For example, {"textColor":"#fff","font":"x"} sets only textColor at index 2. The unknown
        // "font" takes the -1 branch, which skips both its name and its value. imageUrl and
        // backgroundColor stay null.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> backgroundColor = stringAdapter.fromJson(reader)
                2 -> textColor = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StyleDto(
            imageUrl,
            backgroundColor,
            textColor
        )
    }

    override fun toJson(writer: JsonWriter, value: StyleDto?) {
        // Writing a null StyleDto throws rather than emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        stringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }
}
