/*
 * Converts CollectionDto to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object's keys once and matches each against a fixed option table by position. It hands each
 * value to a property-typed delegate adapter looked up from Moshi at construction, then builds the
 * DTO once the object ends. toJson writes every property back under its JSON key through the same
 * delegates. The key table, the when branches in fromJson and the delegate chosen for each
 * property must stay aligned.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance is used only during construction, to look up delegate adapters. The third
 * argument of each lookup is a property name that Moshi uses in its error messages, and one
 * delegate serves every property of its type.
 */
internal class CollectionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionDto>() {
    /**
     * Position in this list is the index that selectName returns, so "id" is 0 and "assetCampaign"
     * is 23. Inserting or reordering a key shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "title", "itemsCount", "slug", "catalogueType", "sectionNavigation",
        "description", "tiles", "linkId", "maxItems", "image", "images", "imageTemplate",
        "privacyRestrictions", "contentSegments", "campaigns", "orientation", "tagline",
        "liveInfo", "shortDescription", "scheduleInfo", "badging", "assetCampaign",
    )

    /**
     * Used for id and type. If it yields null for either, fromJson throws unexpectedNull naming
     * the property and its JSON key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "atomId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The boxed Integer type is requested so that the result type Int? can hold null; this
     * delegate serves both itemsCount and maxItems.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "itemsCount")
    /**
     * Types.newParameterizedType builds the List<String> type at runtime, because a class literal
     * cannot carry a type argument. This delegate serves tiles, privacyRestrictions and
     * contentSegments.
     */
    private val nullableStringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tiles"
    )
    private val nullableImageAdapter: JsonAdapter<ImageDto?> =
        moshi.adapter(ImageDto::class.java, emptySet(), "image")
    /**
     * This is the only list delegate whose null result fromJson refuses, because images is
     * non-nullable in CollectionDto.
     */
    private val imageListAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImageDto::class.java),
        emptySet(),
        "images"
    )
    private val nullableImageTemplateAdapter: JsonAdapter<ImageTemplateDto?> =
        moshi.adapter(ImageTemplateDto::class.java, emptySet(), "imageTemplate")
    private val nullableSponsorListAdapter: JsonAdapter<List<SponsorDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SponsorDto::class.java),
        emptySet(),
        "campaigns"
    )
    private val nullableLiveInfoAdapter: JsonAdapter<LiveInfoDto?> =
        moshi.adapter(LiveInfoDto::class.java, emptySet(), "liveInfo")
    private val nullableScheduleInfoAdapter: JsonAdapter<ScheduleInfoDto?> =
        moshi.adapter(ScheduleInfoDto::class.java, emptySet(), "scheduleInfo")
    private val nullableBadgingAdapter: JsonAdapter<BadgingDto?> =
        moshi.adapter(BadgingDto::class.java, emptySet(), "badging")
    private val nullableAssetSponsorAdapter: JsonAdapter<AssetSponsorDto?> =
        moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

    override fun toString(): String = "GeneratedJsonAdapter(CollectionDto)"

    /**
     * Keys may come in any order, and unknown keys are skipped. A key repeated in the input
     * overwrites its earlier value, since each branch simply reassigns. A JSON null for a nullable
     * property leaves it null, the same as omitting it.
     */
    override fun fromJson(reader: JsonReader): CollectionDto {
        reader.beginObject()
        // Every slot starts null, so after the loop null means the key never appeared. For the
        // three required properties, an explicit null has already thrown inside the loop, which is
        // how the two errors stay distinct.
        var atomId: String? = null
        var type: String? = null
        var title: String? = null
        var itemsCount: Int? = null
        var slug: String? = null
        var catalogueType: String? = null
        var sectionNavigation: String? = null
        var description: String? = null
        var tiles: List<String>? = null
        var linkId: String? = null
        var maxItems: Int? = null
        var image: ImageDto? = null
        var images: List<ImageDto>? = null
        var imageTemplate: ImageTemplateDto? = null
        var privacyRestrictions: List<String>? = null
        var contentSegments: List<String>? = null
        var campaigns: List<SponsorDto>? = null
        var orientation: String? = null
        var tagline: String? = null
        var liveInfo: LiveInfoDto? = null
        var shortDescription: String? = null
        var scheduleInfo: ScheduleInfoDto? = null
        var badging: BadgingDto? = null
        var assetCampaign: AssetSponsorDto? = null

        while (reader.hasNext()) {
            // For example, the key "maxItems" matches index 10 and is read as Int?, while a key
            // such as "foo" matches nothing and returns -1.
            when (reader.selectName(options)) {
                // An explicit null for id fails here with unexpectedNull, naming both the Kotlin
                // property atomId and the JSON key id.
                0 -> atomId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("atomId", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> itemsCount = nullableIntAdapter.fromJson(reader)
                4 -> slug = nullableStringAdapter.fromJson(reader)
                5 -> catalogueType = nullableStringAdapter.fromJson(reader)
                6 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> tiles = nullableStringListAdapter.fromJson(reader)
                9 -> linkId = nullableStringAdapter.fromJson(reader)
                10 -> maxItems = nullableIntAdapter.fromJson(reader)
                11 -> image = nullableImageAdapter.fromJson(reader)
                // images is required, so a JSON null is rejected here rather than stored.
                12 -> images = imageListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
                13 -> imageTemplate = nullableImageTemplateAdapter.fromJson(reader)
                14 -> privacyRestrictions = nullableStringListAdapter.fromJson(reader)
                15 -> contentSegments = nullableStringListAdapter.fromJson(reader)
                16 -> campaigns = nullableSponsorListAdapter.fromJson(reader)
                17 -> orientation = nullableStringAdapter.fromJson(reader)
                18 -> tagline = nullableStringAdapter.fromJson(reader)
                19 -> liveInfo = nullableLiveInfoAdapter.fromJson(reader)
                20 -> shortDescription = nullableStringAdapter.fromJson(reader)
                21 -> scheduleInfo = nullableScheduleInfoAdapter.fromJson(reader)
                22 -> badging = nullableBadgingAdapter.fromJson(reader)
                23 -> assetCampaign = nullableAssetSponsorAdapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value, including any nested object or array,
                    // must be consumed. Otherwise the next selectName would read the value as a
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing id, type or images key throws missingProperty here. For example,
        // {"id":"a","type":"b"} with no images fails, while adding "images":[] succeeds with every
        // other property null.
        return CollectionDto(
            atomId = atomId ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            itemsCount = itemsCount,
            slug = slug,
            catalogueType = catalogueType,
            sectionNavigation = sectionNavigation,
            description = description,
            tiles = tiles,
            linkId = linkId,
            maxItems = maxItems,
            image = image,
            images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
            imageTemplate = imageTemplate,
            privacyRestrictions = privacyRestrictions,
            contentSegments = contentSegments,
            campaigns = campaigns,
            orientation = orientation,
            tagline = tagline,
            liveInfo = liveInfo,
            shortDescription = shortDescription,
            scheduleInfo = scheduleInfo,
            badging = badging,
            assetCampaign = assetCampaign,
        )
    }

    /**
     * Writes keys in the same order as the option table and passes every property, including
     * nulls. Whether a null property appears in the output is left to the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: CollectionDto?) {
        // A null CollectionDto is refused; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.atomId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("itemsCount")
        nullableIntAdapter.toJson(writer, value.itemsCount)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("catalogueType")
        nullableStringAdapter.toJson(writer, value.catalogueType)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("tiles")
        nullableStringListAdapter.toJson(writer, value.tiles)
        writer.name("linkId")
        nullableStringAdapter.toJson(writer, value.linkId)
        writer.name("maxItems")
        nullableIntAdapter.toJson(writer, value.maxItems)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("images")
        imageListAdapter.toJson(writer, value.images)
        writer.name("imageTemplate")
        nullableImageTemplateAdapter.toJson(writer, value.imageTemplate)
        writer.name("privacyRestrictions")
        nullableStringListAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("contentSegments")
        nullableStringListAdapter.toJson(writer, value.contentSegments)
        writer.name("campaigns")
        nullableSponsorListAdapter.toJson(writer, value.campaigns)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value.orientation)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value.tagline)
        writer.name("liveInfo")
        nullableLiveInfoAdapter.toJson(writer, value.liveInfo)
        writer.name("shortDescription")
        nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.name("scheduleInfo")
        nullableScheduleInfoAdapter.toJson(writer, value.scheduleInfo)
        writer.name("badging")
        nullableBadgingAdapter.toJson(writer, value.badging)
        writer.name("assetCampaign")
        nullableAssetSponsorAdapter.toJson(writer, value.assetCampaign)
        writer.endObject()
    }
}
