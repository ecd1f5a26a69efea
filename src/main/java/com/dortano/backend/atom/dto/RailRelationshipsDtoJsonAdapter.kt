/*
 * Reads and writes a RailRelationshipsDto as a JSON object with campaigns, images and items keys,
 * passing each value to a Moshi adapter for its nested type. The three nested adapters are fetched
 * once in the constructor and reused on every call. fromJson builds the object key by key, and
 * toJson writes all three keys in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RailRelationshipsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RailRelationshipsDto>() {
    /**
     * selectName returns a key's index in this list, so the branches 0, 1 and 2 in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("campaigns", "images", "items")

    private val campaignsAdapter: JsonAdapter<RailRelationshipsDto.Campaigns?> =
        moshi.adapter(
            RailRelationshipsDto.Campaigns::class.java,
            emptySet(),
            "campaigns",
        )

    private val imagesAdapter: JsonAdapter<RailRelationshipsDto.Images?> =
        moshi.adapter(
            RailRelationshipsDto.Images::class.java,
            emptySet(),
            "images",
        )

    private val itemsAdapter: JsonAdapter<RailRelationshipsDto.Items?> =
        moshi.adapter(
            RailRelationshipsDto.Items::class.java,
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): RailRelationshipsDto {
        var campaigns: RailRelationshipsDto.Campaigns? = null
        var images: RailRelationshipsDto.Images? = null
        var items: RailRelationshipsDto.Items? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its field null, and a repeated key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> campaigns = campaignsAdapter.fromJson(reader)
                1 -> images = imagesAdapter.fromJson(reader)
                2 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name is skipped first
                    // and then its value, which may be any JSON shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RailRelationshipsDto(
            campaigns = campaigns,
            images = images,
            items = items,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RailRelationshipsDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaigns")
        campaignsAdapter.toJson(writer, value_.campaigns)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact output length: 21 for GeneratedJsonAdapter(, 20 for
     * RailRelationshipsDto and 1 for the bracket.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("RailRelationshipsDto").append(')')
        }
}
