/*
 * Converts ChannelScheduleItem.Data.VOD.Channel to and from a JSON object with name, logo and
 * logoStyle. No key is required: a missing key leaves its property null, and unknown keys are
 * skipped. The Channel is always built from all three locals. toJson writes the three names in
 * fixed order.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChannelScheduleItem_Data_VOD_ChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelScheduleItem.Data.VOD.Channel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logo", "logoStyle")

    /**
     * Shared by name and logoStyle; a JSON null for either yields null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    private val logoAdapter: JsonAdapter<ChannelLogo> =
        moshi.adapter<ChannelLogo>(ChannelLogo::class.java, emptySet(), "logo")

    /**
     * Capacity 58 = 21 for the prefix + 36 for the class name + 1 for ')'.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ChannelScheduleItem.Data.VOD.Channel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelScheduleItem.Data.VOD.Channel {
        var name: String? = null
        var logo: ChannelLogo? = null
        var logoStyle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 from selectName means the key is not in options and goes to the else
            // branch.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> logo = logoAdapter.fromJson(reader)
                2 -> logoStyle = stringAdapter.fromJson(reader)
                else -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChannelScheduleItem.Data.VOD.Channel(name = name, logo = logo, logoStyle = logoStyle)
    }

    public override fun toJson(writer: JsonWriter, value_: ChannelScheduleItem.Data.VOD.Channel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logo")
        logoAdapter.toJson(writer, value_.logo)
        writer.name("logoStyle")
        stringAdapter.toJson(writer, value_.logoStyle)
        writer.endObject()
    }
}
