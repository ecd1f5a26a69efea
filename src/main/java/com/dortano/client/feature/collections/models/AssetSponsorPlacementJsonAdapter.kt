/*
 * Reads and writes AssetSponsorPlacement as a JSON object with a single "spotlight" key,
 * delegating the value to a boxed Boolean adapter obtained once from Moshi. Any other key is
 * skipped, and an absent or null key yields a null flag.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetSponsorPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<AssetSponsorPlacement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("spotlight")

    /**
     * The boxed javaObjectType lets a JSON null map to a null Boolean instead of a primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "spotlight")

    override fun fromJson(reader: JsonReader): AssetSponsorPlacement {
        reader.beginObject()
        var spotlight: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    spotlight = booleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AssetSponsorPlacement(
            spotlight = spotlight
        )
    }

    override fun toJson(writer: JsonWriter, value: AssetSponsorPlacement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spotlight")
        // A null spotlight reaches the writer as null, so it is dropped or written according to
        // serializeNulls.
        booleanAdapter.toJson(writer, value.spotlight)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AssetSponsorPlacement)"
    }
}
