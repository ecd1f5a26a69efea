/*
 * Reads and writes RailRelationshipsDto.Campaigns, an object whose only known key, data, holds a
 * list of SponsorDto. The list adapter for that key is built once from Moshi. Unlike the images
 * and items adapters, this one requires data, so an absent or null value stops parsing with an
 * error.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as MoshiUtil

internal class RailRelationshipsDto_CampaignsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RailRelationshipsDto.Campaigns>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<SponsorDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SponsorDto::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): RailRelationshipsDto.Campaigns {
        var data_: List<SponsorDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data throws at once, and the error names both the property and
                // the JSON key; an empty list is accepted.
                0 -> data_ =
                    dataAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data never appeared, missingProperty raises an error instead of building a Campaigns
        // with no list.
        return RailRelationshipsDto.Campaigns(
            data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RailRelationshipsDto.Campaigns?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) {
            // The capacity 52 is 21 for GeneratedJsonAdapter(, 30 for
            // RailRelationshipsDto.Campaigns and 1 for the bracket.
            append("GeneratedJsonAdapter(").append("RailRelationshipsDto.Campaigns").append(')')
        }
}
