/*
 * Converts LinearChannelEventRelationshipsDto.Campaigns to and from a JSON object whose one
 * recognised key, "data", holds a list of SponsorDto. fromJson walks the object's keys, sends the
 * "data" value to a list adapter built from Moshi and discards every other key. toJson writes that
 * key back through the same adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated Moshi adapter for [LinearChannelEventRelationshipsDto.Campaigns].
 */
internal class LinearChannelEventRelationshipsDto_CampaignsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinearChannelEventRelationshipsDto.Campaigns>() {
    /**
     * Index 0 here is what selectName returns for "data", and the 0 branch in fromJson depends on
     * that position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<SponsorDto>?> =
        moshi.adapter<List<SponsorDto>?>(
            Types.newParameterizedType(List::class.java, SponsorDto::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): LinearChannelEventRelationshipsDto.Campaigns {
        // Stays null when the object has no "data" key, so Campaigns is then built with null.
        var data: List<SponsorDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears twice, the later list replaces the earlier one.
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key gives -1, and the name and its whole value are consumed so
                    // the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinearChannelEventRelationshipsDto.Campaigns(data)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LinearChannelEventRelationshipsDto.Campaigns?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"LinearChannelEventRelationshipsDto.Campaigns"})"
}
