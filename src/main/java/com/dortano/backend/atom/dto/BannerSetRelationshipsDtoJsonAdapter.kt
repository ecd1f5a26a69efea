/*
 * Converts BannerSetRelationshipsDto to and from a JSON object with the single key items, whose
 * content the Items adapter from Moshi handles. fromJson skips any other key and fails if items is
 * absent or null. toJson always writes items.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class BannerSetRelationshipsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerSetRelationshipsDto>() {
    /**
     * The only name has index 0, which matches the single numbered when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<BannerSetRelationshipsDto.Items> =
            moshi.adapter(BannerSetRelationshipsDto.Items::class.java, emptySet(), "items")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): BannerSetRelationshipsDto {
        // Stays null until an items key is read. A repeated key overwrites it.
        var items: BannerSetRelationshipsDto.Items? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items",
                            reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If items never appeared, missingProperty raises an error naming items.
        return BannerSetRelationshipsDto(items = items ?: throw missingProperty("items", "items",
                reader))
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: BannerSetRelationshipsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity matches the output length: 21 + 25 for "BannerSetRelationshipsDto" + 1 = 47.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BannerSetRelationshipsDto").append(')')
    }
}
