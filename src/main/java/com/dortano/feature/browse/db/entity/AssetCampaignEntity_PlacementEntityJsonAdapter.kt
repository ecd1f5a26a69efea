/*
 * Converts PlacementEntity, a campaign's two placement flags, to and from a JSON object. fromJson
 * reads spotlight and showcase through one nullable Boolean adapter and skips any other key.
 * toJson always writes both names in that order.
 */
package com.dortano.feature.browse.db.entity

import com.dortano.feature.browse.db.entity.AssetCampaignEntity.PlacementEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AssetCampaignEntity_PlacementEntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlacementEntity>() {
    /**
     * Index 0 is spotlight and 1 is showcase; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("spotlight", "showcase")

    /**
     * Boolean::class.javaObjectType selects the boxed Boolean adapter so a flag can be null: for
     * {"showcase":true} the result is spotlight = null and showcase = true.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "spotlight")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AssetCampaignEntity.PlacementEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): PlacementEntity {
        reader.beginObject()
        var spotlight: Boolean? = null
        var showcase: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> spotlight = booleanAdapter.fromJson(reader)
                1 -> showcase = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PlacementEntity(
                spotlight = spotlight,
                showcase = showcase
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlacementEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spotlight")
        booleanAdapter.toJson(writer, value_.spotlight)

        writer.name("showcase")
        booleanAdapter.toJson(writer, value_.showcase)
        writer.endObject()
    }
}
