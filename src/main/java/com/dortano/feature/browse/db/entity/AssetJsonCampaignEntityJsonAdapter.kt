/*
 * Converts between JSON objects and AssetJsonCampaignEntity values using Moshi. fromJson reads
 * each key once, matches it against a fixed option list and passes the value to one of four
 * delegate adapters. Those delegates are built once from the Moshi instance at construction.
 * toJson writes the same eight keys back in option order. Only id is required, and every other
 * property may be missing.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class AssetJsonCampaignEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AssetJsonCampaignEntity>() {

    /**
     * The index of each key here is the branch number that selectName returns in fromJson, so
     * reordering this list without renumbering the when branches stores values in the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "images",
        "campaign_tracking_id",
        "name",
        "pixel_free_wheel_url",
        "pixel_third_party_url",
        "title",
        "placement",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val imagesAdapter: JsonAdapter<List<ImageJsonEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ImageJsonEntity::class.java,
        ),
        emptySet(),
        "images",
    )

    /**
     * One String adapter is shared by the five optional text fields, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "campaignTrackingId",
    )

    private val placementAdapter: JsonAdapter<AssetCampaignEntity.PlacementEntity> =
        moshi.adapter(
            AssetCampaignEntity.PlacementEntity::class.java,
            emptySet(),
            "placement",
        )

    /**
     * The capacity of 45 equals the length of the built text: 21 for the prefix, 23 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AssetJsonCampaignEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): AssetJsonCampaignEntity {
        var id: String? = null
        var images: List<ImageJsonEntity>? = null
        var campaignTrackingId: String? = null
        var name: String? = null
        var pixelFreeWheelUrl: String? = null
        var pixelThirdPartyUrl: String? = null
        var title: String? = null
        var placement: AssetCampaignEntity.PlacementEntity? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id is rejected here, while a missing id is only caught after the
                // loop.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("id", "id", reader)

                1 -> images = imagesAdapter.fromJson(reader)

                2 -> campaignTrackingId = stringAdapter.fromJson(reader)

                3 -> name = stringAdapter.fromJson(reader)

                4 -> pixelFreeWheelUrl = stringAdapter.fromJson(reader)

                5 -> pixelThirdPartyUrl = stringAdapter.fromJson(reader)

                6 -> title = stringAdapter.fromJson(reader)

                7 -> placement = placementAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key gives -1, and both its name and its value are consumed so
                    // that the next selectName starts at the following key. For
                    // {"title":"X","extra":1}, title is set, extra is skipped, and the missing id
                    // then throws.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AssetJsonCampaignEntity(
            id = id
                ?: throw MoshiUtil.missingProperty("id", "id", reader),
            images = images,
            campaignTrackingId = campaignTrackingId,
            name = name,
            pixelFreeWheelUrl = pixelFreeWheelUrl,
            pixelThirdPartyUrl = pixelThirdPartyUrl,
            title = title,
            placement = placement,
        )
    }

    /**
     * The parameter is nullable, but null is refused here; callers must wrap the adapter with
     * nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: AssetJsonCampaignEntity?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Each of the eight names is passed to the writer, even when its value is null.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)

        writer.name("campaign_tracking_id")
        stringAdapter.toJson(writer, value_.campaignTrackingId)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("pixel_free_wheel_url")
        stringAdapter.toJson(writer, value_.pixelFreeWheelUrl)

        writer.name("pixel_third_party_url")
        stringAdapter.toJson(writer, value_.pixelThirdPartyUrl)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("placement")
        placementAdapter.toJson(writer, value_.placement)

        writer.endObject()
    }
}
