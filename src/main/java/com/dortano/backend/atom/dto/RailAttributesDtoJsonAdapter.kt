/*
 * Reads and writes RailAttributesDto as a JSON object with 22 named keys. It delegates each value
 * to an adapter that Moshi looks up once, at construction. fromJson matches each incoming key
 * against a fixed name table and stores the value in a local variable. Keys that are absent stay
 * null. toJson writes every key in the same order as that table. A single adapter instance is
 * shared by every property of the same type, so one string adapter serves eleven keys.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

class RailAttributesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RailAttributesDto>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson. Inserting or reordering a name without renumbering those
     * branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "catalogueType",
        "channel",
        "childNodeTypes",
        "collectionId",
        "collectionType",
        "contentLevel",
        "contentSegments",
        "createdDate",
        "images",
        "imageUrl",
        "itemsCount",
        "locked",
        "orientation",
        "pinned",
        "privacyRestrictions",
        "promotedItem",
        "renderHint",
        "sectionNavigation",
        "seoTitle",
        "slug",
        "tagline",
        "title",
    )

    /**
     * The third argument only names the first property that uses this adapter. The same instance
     * also decodes collectionId, title and every other String property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "catalogueType")

    private val channelAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "childNodeTypes",
    )

    /**
     * The InstantEpochMillis qualifier makes Moshi return the adapter registered for Instant with
     * that qualifier, not an unqualified Instant adapter. Dropping the qualifier would change how
     * createdDate is read and written.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, setOf(InstantEpochMillis()), "createdDate")

    private val imageListAdapter: JsonAdapter<List<ImageDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImageDto::class.java),
        emptySet(),
        "images",
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null. The primitive
     * int adapter would reject null for itemsCount.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "itemsCount")

    /**
     * Boxed Boolean is used for the same null-handling reason, and this one adapter serves locked,
     * pinned and promotedItem.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "locked")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    /**
     * Every property starts as null, so a key missing from the input comes out as null in the DTO.
     * If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RailAttributesDto {
        var catalogueType: String? = null
        var channel: ChannelDto? = null
        var childNodeTypes: List<String>? = null
        var collectionId: String? = null
        var collectionType: String? = null
        var contentLevel: String? = null
        var contentSegments: List<String>? = null
        var createdDate: Instant? = null
        var images: List<ImageDto>? = null
        var imageUrl: String? = null
        var itemsCount: Int? = null
        var locked: Boolean? = null
        var orientation: String? = null
        var pinned: Boolean? = null
        var privacyRestrictions: List<String>? = null
        var promotedItem: Boolean? = null
        var renderHint: RenderHintDto? = null
        var sectionNavigation: String? = null
        var seoTitle: String? = null
        var slug: String? = null
        var tagline: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "slug" is position 19 in options, so selectName returns 19 and
            // the value goes through stringAdapter into slug.
            when (reader.selectName(options)) {
                0 -> catalogueType = stringAdapter.fromJson(reader)
                1 -> channel = channelAdapter.fromJson(reader)
                2 -> childNodeTypes = stringListAdapter.fromJson(reader)
                3 -> collectionId = stringAdapter.fromJson(reader)
                4 -> collectionType = stringAdapter.fromJson(reader)
                5 -> contentLevel = stringAdapter.fromJson(reader)
                6 -> contentSegments = stringListAdapter.fromJson(reader)
                7 -> createdDate = instantAdapter.fromJson(reader)
                8 -> images = imageListAdapter.fromJson(reader)
                9 -> imageUrl = stringAdapter.fromJson(reader)
                10 -> itemsCount = integerAdapter.fromJson(reader)
                11 -> locked = booleanAdapter.fromJson(reader)
                12 -> orientation = stringAdapter.fromJson(reader)
                13 -> pinned = booleanAdapter.fromJson(reader)
                14 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                15 -> promotedItem = booleanAdapter.fromJson(reader)
                16 -> renderHint = renderHintAdapter.fromJson(reader)
                17 -> sectionNavigation = stringAdapter.fromJson(reader)
                18 -> seoTitle = stringAdapter.fromJson(reader)
                19 -> slug = stringAdapter.fromJson(reader)
                20 -> tagline = stringAdapter.fromJson(reader)
                21 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 selectName has not consumed the name, so both the name and its value
                    // must be skipped. Otherwise the next hasNext or selectName call would start
                    // in the middle of the pair.
                    reader.skipValue()
                }
            }
        }
        // Closing the object here leaves the reader positioned after it, which an enclosing
        // adapter reading a parent object depends on.
        reader.endObject()
        // All 22 values are passed by name, so a DTO property added later also needs a local
        // variable, an options entry, a branch and a toJson pair here.
        return RailAttributesDto(
            catalogueType = catalogueType,
            channel = channel,
            childNodeTypes = childNodeTypes,
            collectionId = collectionId,
            collectionType = collectionType,
            contentLevel = contentLevel,
            contentSegments = contentSegments,
            createdDate = createdDate,
            images = images,
            imageUrl = imageUrl,
            itemsCount = itemsCount,
            locked = locked,
            orientation = orientation,
            pinned = pinned,
            privacyRestrictions = privacyRestrictions,
            promotedItem = promotedItem,
            renderHint = renderHint,
            sectionNavigation = sectionNavigation,
            seoTitle = seoTitle,
            slug = slug,
            tagline = tagline,
            title = title,
        )
    }

    /**
     * A null value is rejected rather than written as JSON null, so callers that need nullable
     * output must use nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, `value`: RailAttributesDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null. Whether null pairs appear in the
        // output depends on the writer's serializeNulls setting, which the adapter does not
        // change.
        writer.beginObject()
        writer.name("catalogueType")
        stringAdapter.toJson(writer, `value`.catalogueType)
        writer.name("channel")
        channelAdapter.toJson(writer, `value`.channel)
        writer.name("childNodeTypes")
        stringListAdapter.toJson(writer, `value`.childNodeTypes)
        writer.name("collectionId")
        stringAdapter.toJson(writer, `value`.collectionId)
        writer.name("collectionType")
        stringAdapter.toJson(writer, `value`.collectionType)
        writer.name("contentLevel")
        stringAdapter.toJson(writer, `value`.contentLevel)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, `value`.contentSegments)
        writer.name("createdDate")
        instantAdapter.toJson(writer, `value`.createdDate)
        writer.name("images")
        imageListAdapter.toJson(writer, `value`.images)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, `value`.imageUrl)
        writer.name("itemsCount")
        integerAdapter.toJson(writer, `value`.itemsCount)
        writer.name("locked")
        booleanAdapter.toJson(writer, `value`.locked)
        writer.name("orientation")
        stringAdapter.toJson(writer, `value`.orientation)
        writer.name("pinned")
        booleanAdapter.toJson(writer, `value`.pinned)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, `value`.privacyRestrictions)
        writer.name("promotedItem")
        booleanAdapter.toJson(writer, `value`.promotedItem)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, `value`.renderHint)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, `value`.sectionNavigation)
        writer.name("seoTitle")
        stringAdapter.toJson(writer, `value`.seoTitle)
        writer.name("slug")
        stringAdapter.toJson(writer, `value`.slug)
        writer.name("tagline")
        stringAdapter.toJson(writer, `value`.tagline)
        writer.name("title")
        stringAdapter.toJson(writer, `value`.title)
        writer.endObject()
    }

    /**
     * The builder capacity of 39 equals the length of the resulting label
     * "GeneratedJsonAdapter(RailAttributesDto)", so no resize is needed.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RailAttributesDto").append(')')
    }
}
