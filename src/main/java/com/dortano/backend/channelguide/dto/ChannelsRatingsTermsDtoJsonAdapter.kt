/*
 * Converts ChannelsRatingsTermsDto to and from a JSON object with the keys description and
 * abbreviation. fromJson matches each key against the options table, hands each value to a String
 * adapter obtained from the Moshi instance, and skips keys it does not know. toJson always writes
 * both keys in the same fixed order.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ChannelsRatingsTermsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelsRatingsTermsDto>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 for description and 1
     * for abbreviation, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "abbreviation")

    private val descriptionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val abbreviationAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "abbreviation")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChannelsRatingsTermsDto").append(')') }

    override fun fromJson(reader: JsonReader): ChannelsRatingsTermsDto {
        var description: String? = null
        var abbreviation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for description fails here with unexpectedNull. A missing
                // key is caught separately after the loop.
                0 -> description =
                    descriptionAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("description", "description", reader)
                1 -> abbreviation = abbreviationAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unknown key, so both the name and its value are
                    // skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"abbreviation":"PG"} reaches this point with description still null, so
        // missingProperty is thrown.
        return ChannelsRatingsTermsDto(
            description = description
                    ?: throw MoshiUtil.missingProperty("description", "description", reader),
            abbreviation = abbreviation
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelsRatingsTermsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        // The abbreviation key is written even when its value is null.
        writer.name("abbreviation")
        abbreviationAdapter.toJson(writer, value_.abbreviation)
        writer.endObject()
    }
}
