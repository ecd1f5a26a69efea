/*
 * Reads and writes the channel object nested inside schedule item data, under the keys name, logo
 * and logoStyle. fromJson keeps the value of each known key, skips all others, and builds Channel
 * with no required field, so an empty object yields a Channel whose three fields are null. toJson
 * writes the three keys in the same order as the options table.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VodChannelScheduleItemDto_Data_ChannelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VodChannelScheduleItemDto.Data.Channel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "logo",
        "logoStyle"
    )

    /**
     * Also used for logoStyle, so both text fields are read and written the same way.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val logoAdapter: JsonAdapter<ChannelLogoDto> = moshi.adapter(ChannelLogoDto::class.java, emptySet(), "logo")

    override fun fromJson(reader: JsonReader): VodChannelScheduleItemDto.Data.Channel = reader.run {
        beginObject()
        var name: String? = null
        var logo: ChannelLogoDto? = null
        var logoStyle: String? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> name = nameAdapter.fromJson(this)
                1 -> logo = logoAdapter.fromJson(this)
                2 -> logoStyle = nameAdapter.fromJson(this)
                -1 -> {
                    // An unknown key and its value are dropped instead of failing the read.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return VodChannelScheduleItemDto.Data.Channel(
            name = name,
            logo = logo,
            logoStyle = logoStyle,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VodChannelScheduleItemDto.Data.Channel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("logo")
        logoAdapter.toJson(writer, value_.logo)
        writer.name("logoStyle")
        nameAdapter.toJson(writer, value_.logoStyle)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("VodChannelScheduleItemDto.Data.Channel").append(')')
    }
}
