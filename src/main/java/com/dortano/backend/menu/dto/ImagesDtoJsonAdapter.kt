/*
 * Converts ImagesDto to and from an object with a single "data" key and skips any other keys. The
 * array is handled by a List<ImageMasterDto> adapter from Moshi, so each element goes through the
 * ImageMasterDto adapter, which enforces id and type for every entry.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ImagesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImagesDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * newParameterizedType keeps the element type that List::class.java alone loses to erasure, so
     * Moshi can pick an adapter for each element.
     */
    private val imageMasterDtoListAdapter: JsonAdapter<List<ImageMasterDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageMasterDto::class.java),
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): ImagesDto {
        var data: List<ImageMasterDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing "data" key leaves data null, while "data": [] gives an empty list, so
                // callers can tell the two cases apart.
                0 -> data = imageMasterDtoListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ImagesDto(data = data)
    }

    override fun toJson(writer: JsonWriter, value_: ImagesDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // The list is written even when null; whether the null pair appears depends on the
        // writer's serializeNulls setting.
        writer.name("data"); imageMasterDtoListAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ImagesDto"})"
}
