/*
 * Reads and writes the image set nested in schedule item data: six optional strings under
 * landscape, portrait, midsize, scene169, scene34 and titleLogo. One shared String adapter handles
 * every key. fromJson stores each recognised value by its options index, skips unknown keys, and
 * builds Images with nulls for whatever was absent. toJson writes all six keys in the options
 * order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VodChannelScheduleItemDto_Data_ImagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VodChannelScheduleItemDto.Data.Images>() {
    /**
     * Index order is what the fromJson branches rely on: "landscape" is 0 and "titleLogo" is 5;
     * any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "landscape",
        "portrait",
        "midsize",
        "scene169",
        "scene34",
        "titleLogo"
    )

    /**
     * Shared by all six fields, so changing its type or lookup affects every image key at once.
     */
    private val landscapeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "landscape")

    override fun fromJson(reader: JsonReader): VodChannelScheduleItemDto.Data.Images = reader.run {
        beginObject()
        var landscape: String? = null
        var portrait: String? = null
        var midsize: String? = null
        var scene169: String? = null
        var scene34: String? = null
        var titleLogo: String? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> landscape = landscapeAdapter.fromJson(this)
                // For {"portrait":"p","extra":1} the loop sets portrait to "p" via index 1, skips
                // "extra" through the -1 branch, and leaves the other five null.
                1 -> portrait = landscapeAdapter.fromJson(this)
                2 -> midsize = landscapeAdapter.fromJson(this)
                3 -> scene169 = landscapeAdapter.fromJson(this)
                4 -> scene34 = landscapeAdapter.fromJson(this)
                5 -> titleLogo = landscapeAdapter.fromJson(this)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return VodChannelScheduleItemDto.Data.Images(
            landscape = landscape,
            portrait = portrait,
            midsize = midsize,
            scene169 = scene169,
            scene34 = scene34,
            titleLogo = titleLogo,
        )
    }

    /**
     * All six keys are written every time, and null values are handed to the String adapter
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: VodChannelScheduleItemDto.Data.Images?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("landscape")
        landscapeAdapter.toJson(writer, value_.landscape)
        writer.name("portrait")
        landscapeAdapter.toJson(writer, value_.portrait)
        writer.name("midsize")
        landscapeAdapter.toJson(writer, value_.midsize)
        writer.name("scene169")
        landscapeAdapter.toJson(writer, value_.scene169)
        writer.name("scene34")
        landscapeAdapter.toJson(writer, value_.scene34)
        writer.name("titleLogo")
        landscapeAdapter.toJson(writer, value_.titleLogo)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("VodChannelScheduleItemDto.Data.Images").append(')')
    }
}
