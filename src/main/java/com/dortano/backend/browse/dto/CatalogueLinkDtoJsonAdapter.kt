/*
 * Converts CatalogueLinkDto to and from a JSON object with Moshi. fromJson reads the object once,
 * matching each key to its index in the options table and handing the value to one of the per-type
 * adapters, which the constructor obtains from the supplied Moshi. Values are kept in local
 * variables until endObject. After that, the three required values (atomId from key "id", type,
 * images) are checked and the DTO is built. toJson writes the same 24 keys in the same order, so
 * its output read back fills the same properties.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CatalogueLinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogueLinkDto>() {
    /**
     * The position of each name in this list is the index that selectName returns, and the when
     * branches in fromJson are keyed by those indices. Inserting, removing or reordering a name
     * means renumbering every branch after it; for example "images" is index 5 and must stay
     * paired with the images branch. The key "id" feeds the atomId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "slug",
            "image", "images", "sectionNavigation", "catalogueType", "colorDominant", "colorSecondary",
            "colorUnfocus", "linkId", "linkInfo", "linkIdRank", "contentSegments", "campaigns",
            "maxItems", "orientation", "uri", "externalUrl", "tagline", "tileImageUrl", "badging",
            "assetCampaign")

    /**
     * Used for atomId and type, the non-null String properties; it can still return null for a
     * JSON null, which is why each read is followed by an elvis that throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "atomId")

    /**
     * Same String lookup as stringAdapter, typed nullable so the optional String properties take a
     * JSON null as null.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val imageDtoAdapter: JsonAdapter<ImageDto?> = moshi.adapter(ImageDto::class.java,
            emptySet(), "image")

    private val imageDtoListAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ImageDto::class.java), emptySet(), "images")

    private val linkInfoDtoAdapter: JsonAdapter<LinkInfoDto?> = moshi.adapter(LinkInfoDto::class.java,
            emptySet(), "linkInfo")

    /**
     * Looked up with the boxed Integer class so a JSON null maps to null instead of failing as a
     * primitive; shared by linkIdRank and maxItems.
     */
    private val optionalIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "linkIdRank")

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "contentSegments")

    private val sponsorDtoListAdapter: JsonAdapter<List<SponsorDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SponsorDto::class.java), emptySet(), "campaigns")

    private val badgingDtoAdapter: JsonAdapter<BadgingDto?> =
            moshi.adapter(BadgingDto::class.java, emptySet(), "badging")

    private val assetSponsorDtoAdapter: JsonAdapter<AssetSponsorDto?> =
            moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

    /**
     * Capacity 38 is the exact length of the label: a 21-character prefix, 16 for CatalogueLinkDto
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CatalogueLinkDto").append(')')
    }

    /**
     * An absent optional key and an explicit JSON null both leave the property null, so the two
     * cannot be told apart afterwards; if a key repeats, the later value overwrites the earlier
     * one. Example: {"id":"a","type":"b","images":[],"x":1} selects 0, 1, 5, then -1 for "x", and
     * yields atomId "a", type "b", empty images and every other property null.
     */
    override fun fromJson(reader: JsonReader): CatalogueLinkDto {
        var atomId: String? = null
        var type: String? = null
        var title: String? = null
        var slug: String? = null
        var image: ImageDto? = null
        var images: List<ImageDto>? = null
        var sectionNavigation: String? = null
        var catalogueType: String? = null
        var colorDominant: String? = null
        var colorSecondary: String? = null
        var colorUnfocus: String? = null
        var linkId: String? = null
        var linkInfo: LinkInfoDto? = null
        var linkIdRank: Int? = null
        var contentSegments: List<String>? = null
        var campaigns: List<SponsorDto>? = null
        var maxItems: Int? = null
        var orientation: String? = null
        var uri: String? = null
        var externalUrl: String? = null
        var tagline: String? = null
        var tileImageUrl: String? = null
        var badging: BadgingDto? = null
        var assetCampaign: AssetSponsorDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "id" throws at once through unexpectedNull, naming the property,
                // the key and the reader's path; an absent key is caught only at construction.
                0 -> atomId = stringAdapter.fromJson(reader)
                    	?: throw MoshiUtil.unexpectedNull("atomId", "id", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    	?: throw MoshiUtil.unexpectedNull("type", "type", reader)

                2 -> title = optionalStringAdapter.fromJson(reader)
                3 -> slug = optionalStringAdapter.fromJson(reader)
                4 -> image = imageDtoAdapter.fromJson(reader)
                // images is the third required value: a JSON null is rejected here the same way as
                // for id and type, while an empty array is accepted.
                5 -> images = imageDtoListAdapter.fromJson(reader)
                    	?: throw MoshiUtil.unexpectedNull("images", "images", reader)

                6 -> sectionNavigation = optionalStringAdapter.fromJson(reader)
                7 -> catalogueType = optionalStringAdapter.fromJson(reader)
                8 -> colorDominant = optionalStringAdapter.fromJson(reader)
                9 -> colorSecondary = optionalStringAdapter.fromJson(reader)
                10 -> colorUnfocus = optionalStringAdapter.fromJson(reader)
                11 -> linkId = optionalStringAdapter.fromJson(reader)
                12 -> linkInfo = linkInfoDtoAdapter.fromJson(reader)
                13 -> linkIdRank = optionalIntAdapter.fromJson(reader)
                14 -> contentSegments = stringListAdapter.fromJson(reader)
                15 -> campaigns = sponsorDtoListAdapter.fromJson(reader)
                16 -> maxItems = optionalIntAdapter.fromJson(reader)
                17 -> orientation = optionalStringAdapter.fromJson(reader)
                18 -> uri = optionalStringAdapter.fromJson(reader)
                19 -> externalUrl = optionalStringAdapter.fromJson(reader)
                20 -> tagline = optionalStringAdapter.fromJson(reader)
                21 -> tileImageUrl = optionalStringAdapter.fromJson(reader)
                22 -> badging = badgingDtoAdapter.fromJson(reader)
                23 -> assetCampaign = assetSponsorDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so the name must be
                    // skipped before its value; skipValue steps over a nested object or array
                    // whole, so unknown keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after endObject, so a missing "id", "type" or
        // "images" is reported through missingProperty once the whole object has been read; the
        // checks run in argument order, so with both id and type missing the error names atomId.
        return CatalogueLinkDto(
                atomId = atomId ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title = title,
                slug = slug,
                image = image,
                images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
                sectionNavigation = sectionNavigation,
                catalogueType = catalogueType,
                colorDominant = colorDominant,
                colorSecondary = colorSecondary,
                colorUnfocus = colorUnfocus,
                linkId = linkId,
                linkInfo = linkInfo,
                linkIdRank = linkIdRank,
                contentSegments = contentSegments,
                campaigns = campaigns,
                maxItems = maxItems,
                orientation = orientation,
                uri = uri,
                externalUrl = externalUrl,
                tagline = tagline,
                tileImageUrl = tileImageUrl,
                badging = badging,
                assetCampaign = assetCampaign
        )
    }

    override fun toJson(writer: JsonWriter, value_: CatalogueLinkDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nulls included, in the same order as the options table; the
        // writer's serializeNulls setting decides whether a null actually appears in the output.
        // atomId goes out under "id", the key fromJson expects.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.atomId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        optionalStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        optionalStringAdapter.toJson(writer, value_.slug)
        writer.name("image")
        imageDtoAdapter.toJson(writer, value_.image)
        writer.name("images")
        imageDtoListAdapter.toJson(writer, value_.images)
        writer.name("sectionNavigation")
        optionalStringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("catalogueType")
        optionalStringAdapter.toJson(writer, value_.catalogueType)
        writer.name("colorDominant")
        optionalStringAdapter.toJson(writer, value_.colorDominant)
        writer.name("colorSecondary")
        optionalStringAdapter.toJson(writer, value_.colorSecondary)
        writer.name("colorUnfocus")
        optionalStringAdapter.toJson(writer, value_.colorUnfocus)
        writer.name("linkId")
        optionalStringAdapter.toJson(writer, value_.linkId)
        writer.name("linkInfo")
        linkInfoDtoAdapter.toJson(writer, value_.linkInfo)
        writer.name("linkIdRank")
        optionalIntAdapter.toJson(writer, value_.linkIdRank)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value_.contentSegments)
        writer.name("campaigns")
        sponsorDtoListAdapter.toJson(writer, value_.campaigns)
        writer.name("maxItems")
        optionalIntAdapter.toJson(writer, value_.maxItems)
        writer.name("orientation")
        optionalStringAdapter.toJson(writer, value_.orientation)
        writer.name("uri")
        optionalStringAdapter.toJson(writer, value_.uri)
        writer.name("externalUrl")
        optionalStringAdapter.toJson(writer, value_.externalUrl)
        writer.name("tagline")
        optionalStringAdapter.toJson(writer, value_.tagline)
        writer.name("tileImageUrl")
        optionalStringAdapter.toJson(writer, value_.tileImageUrl)
        writer.name("badging")
        badgingDtoAdapter.toJson(writer, value_.badging)
        writer.name("assetCampaign")
        assetSponsorDtoAdapter.toJson(writer, value_.assetCampaign)
        writer.endObject()
    }
}
