/*
 * Converts AssetSponsorDto.PlacementDto to and from a JSON object holding two optional booleans.
 * fromJson matches keys against options, decodes each one through a single boxed Boolean adapter
 * and skips any other key. toJson writes both keys every time.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AssetSponsorDto_PlacementDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssetSponsorDto.PlacementDto>() {
    private val options = JsonReader.Options.of("spotlight", "showcase")

    /**
     * Boxed Boolean, so a JSON null yields null; the same instance also serves showcase despite
     * the spotlight field name.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "spotlight",
    )

    /**
     * The capacity is the exact length of the returned text
     * "GeneratedJsonAdapter(AssetSponsorDto.PlacementDto)", so the builder never needs to grow.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"AssetSponsorDto.PlacementDto"})".length.let {
            buildString(it) {
                append("GeneratedJsonAdapter(").append("AssetSponsorDto.PlacementDto").append(')')
                Unit
            }
        }

    override fun fromJson(reader: JsonReader): AssetSponsorDto.PlacementDto {
        var spotlight: Boolean? = null
        var showcase: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For a repeated key the later value overwrites the earlier one.
                0 -> spotlight = booleanAdapter.fromJson(reader)
                1 -> showcase = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetSponsorDto.PlacementDto(
            spotlight = spotlight,
            showcase = showcase,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetSponsorDto.PlacementDto?) {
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
