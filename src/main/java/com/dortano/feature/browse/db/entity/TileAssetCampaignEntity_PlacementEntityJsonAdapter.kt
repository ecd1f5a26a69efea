/*
 * Converts a placement entity to and from a JSON object with three boolean keys. fromJson walks
 * the object key by key, matching names against a fixed option list and storing each value in a
 * local; unknown keys are skipped and absent keys stay null. toJson writes the same three names in
 * a fixed order through one shared boolean adapter.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TileAssetCampaignEntity_PlacementEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TileAssetCampaignEntity.PlacementEntity>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that fromJson switches on, so it must match
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hero", "pdp", "spotlight")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hero")

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("TileAssetCampaignEntity.PlacementEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): TileAssetCampaignEntity.PlacementEntity {
        reader.beginObject()
        var hero: Boolean? = null
        var pdp: Boolean? = null
        var spotlight: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> hero = booleanAdapter.fromJson(reader)

                1 -> pdp = booleanAdapter.fromJson(reader)

                2 -> spotlight = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TileAssetCampaignEntity.PlacementEntity(
            hero = hero,
            pdp = pdp,
            spotlight = spotlight,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TileAssetCampaignEntity.PlacementEntity?) {
        // A null entity is rejected rather than written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hero")
        booleanAdapter.toJson(writer, value_.hero)
        writer.name("pdp")
        booleanAdapter.toJson(writer, value_.pdp)
        writer.name("spotlight")
        booleanAdapter.toJson(writer, value_.spotlight)
        writer.endObject()
    }
}
