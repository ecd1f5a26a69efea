/*
 * Converts ChannelScheduleItem.Data.VOD.Genre to and from a JSON object that holds two string
 * lists, genre and subgenre, both read and written through one shared nullable list adapter.
 * Neither key is required: an absent key or a JSON null leaves that list null, and unknown keys
 * are skipped.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChannelScheduleItem_Data_VOD_GenreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelScheduleItem.Data.VOD.Genre>() {
    private val options: JsonReader.Options = JsonReader.Options.of("genre", "subgenre")

    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "genre")

    /**
     * Capacity 56 = 21 for the prefix + 34 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ChannelScheduleItem.Data.VOD.Genre").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelScheduleItem.Data.VOD.Genre {
        var genre: List<String>? = null
        var subgenre: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> genre = stringListAdapter.fromJson(reader)
                1 -> subgenre = stringListAdapter.fromJson(reader)
                else -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelScheduleItem.Data.VOD.Genre(genre = genre, subgenre = subgenre)
    }

    /**
     * Both lists are always written, even when null; the writer's serializeNulls setting decides
     * whether a null entry shows up in the output.
     */
    public override fun toJson(writer: JsonWriter, value_: ChannelScheduleItem.Data.VOD.Genre?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genre")
        stringListAdapter.toJson(writer, value_.genre)
        writer.name("subgenre")
        stringListAdapter.toJson(writer, value_.subgenre)
        writer.endObject()
    }
}
