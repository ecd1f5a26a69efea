/*
 * Reads and writes a BackgroundVideosDto as a JSON object with three required string keys: type,
 * portrait and landscape. fromJson walks the object key by key and matches each name against the
 * shared options table. It decodes every value through the one string adapter and builds the DTO
 * only after the object is closed. toJson writes the same three keys in a fixed order through that
 * adapter.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

public class BackgroundVideosDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BackgroundVideosDto>() {
    /**
     * Option indices 0, 1 and 2 map to type, portrait and landscape, and the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BackgroundVideosDto {
        var type: String? = null
        var portrait: String? = null
        var landscape: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds a JSON null fails here as an unexpected null,
                // which is a separate check from the missing-key check below; if a key repeats,
                // the last value wins.
                0 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
                        reader)
                1 -> portrait = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("portrait",
                        "portrait", reader)
                2 -> landscape = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("landscape",
                        "landscape", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen is still null here and throws as a missing property, e.g.
        // {"type":"a","portrait":"b"} fails on landscape.
        return BackgroundVideosDto(
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
            landscape = landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BackgroundVideosDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        stringAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 characters for the prefix, 19 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("BackgroundVideosDto").append(')')
        }
}
