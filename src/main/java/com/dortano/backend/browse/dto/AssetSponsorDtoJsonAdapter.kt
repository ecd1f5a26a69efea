/*
 * Converts AssetSponsorDto to and from a JSON object. fromJson keeps one nullable local per
 * property and fills them while scanning keys in any order. After the object closes it checks the
 * two required ones and builds the DTO. Values go through five adapters fetched from Moshi once,
 * at construction, and shared by properties of the same type. toJson writes all ten keys in
 * declaration order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class AssetSponsorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssetSponsorDto>() {
    /**
     * Positions here are the branch numbers in fromJson, so inserting or reordering a key means
     * renumbering those branches to match.
     */
    private val options = JsonReader.Options.of(
        "id",
        "type",
        "createdDate",
        "images",
        "campaignTrackingId",
        "name",
        "pixelFreeWheelUrl",
        "pixelThirdpartyUrl",
        "title",
        "placement",
    )

    /**
     * Serves both id and type, and fromJson checks its result for null itself before accepting the
     * value.
     */
    private val requiredStringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Uses the boxed Long type so that a JSON null for createdDate decodes to null instead of
     * failing.
     */
    private val longAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "createdDate",
    )

    private val imageListAdapter = moshi.adapter<List<ImageDto>?>(
        Types.newParameterizedType(List::class.java, ImageDto::class.java),
        emptySet(),
        "images",
    )

    /**
     * Shared by all five optional string properties, although the field name passed is only the
     * first of them.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "campaignTrackingId",
    )

    private val placementAdapter = moshi.adapter<AssetSponsorDto.PlacementDto?>(
        AssetSponsorDto.PlacementDto::class.java,
        emptySet(),
        "placement",
    )

    override fun toString(): String = "GeneratedJsonAdapter(AssetSponsorDto)".length.let {
        buildString(it) {
            append("GeneratedJsonAdapter(").append("AssetSponsorDto").append(')')
            Unit
        }
    }

    override fun fromJson(reader: JsonReader): AssetSponsorDto {
        // Every local starts null, so after the loop a null id or type can only mean the key never
        // appeared, since explicit nulls are rejected in the branches.
        var id: String? = null
        var type: String? = null
        var createdDate: Long? = null
        var images: List<ImageDto>? = null
        var campaignTrackingId: String? = null
        var name: String? = null
        var pixelFreeWheelUrl: String? = null
        var pixelThirdPartyUrl: String? = null
        var title: String? = null
        var placement: AssetSponsorDto.PlacementDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = requiredStringAdapter.fromJson(reader)
                    // Fails at once on an explicit JSON null, for example {"id": null}, before the
                    // rest of the object is read; a missing key is caught later by
                    // missingProperty.
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    type = requiredStringAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> createdDate = longAdapter.fromJson(reader)
                3 -> images = imageListAdapter.fromJson(reader)
                4 -> campaignTrackingId = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> pixelFreeWheelUrl = nullableStringAdapter.fromJson(reader)
                7 -> pixelThirdPartyUrl = nullableStringAdapter.fromJson(reader)
                8 -> title = nullableStringAdapter.fromJson(reader)
                9 -> placement = placementAdapter.fromJson(reader)
                -1 -> {
                    // selectName consumes no name when it returns -1, so the name and then its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked only after endObject, so the whole object is consumed first; for example {"id":
        // "a"} reaches here with type still null and throws missingProperty for type.
        if (id == null) throw MoshiUtil.missingProperty("id", "id", reader)
        if (type == null) throw MoshiUtil.missingProperty("type", "type", reader)

        return AssetSponsorDto(
            id = id,
            type = type,
            createdDate = createdDate,
            images = images,
            campaignTrackingId = campaignTrackingId,
            name = name,
            pixelFreeWheelUrl = pixelFreeWheelUrl,
            pixelThirdPartyUrl = pixelThirdPartyUrl,
            title = title,
            placement = placement,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetSponsorDto?) {
        // Rejects a null DTO instead of writing JSON null; a caller that needs null output must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        requiredStringAdapter.toJson(writer, value_.id)

        writer.name("type")
        requiredStringAdapter.toJson(writer, value_.type)

        writer.name("createdDate")
        longAdapter.toJson(writer, value_.createdDate)

        writer.name("images")
        imageListAdapter.toJson(writer, value_.images)

        writer.name("campaignTrackingId")
        nullableStringAdapter.toJson(writer, value_.campaignTrackingId)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("pixelFreeWheelUrl")
        nullableStringAdapter.toJson(writer, value_.pixelFreeWheelUrl)

        // The key keeps a lowercase "party", unlike the property, and matches index 7 in options,
        // so written output reads back into the same field.
        writer.name("pixelThirdpartyUrl")
        nullableStringAdapter.toJson(writer, value_.pixelThirdPartyUrl)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("placement")
        placementAdapter.toJson(writer, value_.placement)

        writer.endObject()
    }
}
