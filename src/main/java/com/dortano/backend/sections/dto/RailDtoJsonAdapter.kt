/*
 * Converts RailDto objects to and from JSON objects for Moshi. The constructor asks the given
 * Moshi instance once for one delegate adapter per distinct property type, and both directions
 * reuse those delegates. Reading matches each key against a fixed name table and keeps values in
 * local variables, then builds the RailDto; it fails when id, type or images is missing or null.
 * Writing emits all twenty-six keys in one fixed order, passing null properties to their delegates
 * rather than skipping them.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Because every delegate is resolved in the constructor, a property type Moshi cannot handle fails
 * when this adapter is created, not on the first document read.
 */
public class RailDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RailDto>() {
    /**
     * selectName returns the position of a matched name in this table, and the fromJson branches 0
     * to 25 depend on that order. For example, images sits at position 16, so inserting a name
     * before it would send images values into the wrong branch. Names not in the table give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "itemsCount",
        "slug",
        "catalogueType",
        "sectionNavigation",
        "segmentId",
        "segmentName",
        "description",
        "items",
        "linkId",
        "rank",
        "maxItems",
        "renderHint",
        "image",
        "images",
        "imageTemplate",
        "endpointOverride",
        "privacyRestrictions",
        "contentSegments",
        "campaigns",
        "orientation",
        "pinned",
        "tagline",
        "links",
    )

    /**
     * Used only for the required id; the trailing "id" argument just labels the lookup in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val contentTypeAdapter: JsonAdapter<ContentType> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type",
    )

    /**
     * Shared by every nullable String property, despite being labelled "title".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * javaObjectType asks for boxed Integer so the delegate can yield null; shared by itemsCount,
     * rank and maxItems.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "itemsCount",
    )

    /**
     * The element adapter is whatever Moshi has registered for the ContentItem interface. Since
     * RailDto also implements ContentItem, that adapter decides whether nested rails can appear in
     * items.
     */
    private val listOfContentItemsAdapter: JsonAdapter<List<ContentItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ContentItem::class.java,
        ),
        emptySet(),
        "items",
    )

    private val nullableRenderHintDtoAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(
        RenderHintDto::class.java,
        emptySet(),
        "renderHint",
    )

    private val nullableImageDtoAdapter: JsonAdapter<ImageDto?> = moshi.adapter(
        ImageDto::class.java,
        emptySet(),
        "image",
    )

    /**
     * Declared non-null, but the delegate can still return null for a JSON null; fromJson rejects
     * that case itself.
     */
    private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ImageDto::class.java,
        ),
        emptySet(),
        "images",
    )

    private val nullableImageTemplateDtoAdapter: JsonAdapter<ImageTemplateDto?> = moshi.adapter(
        ImageTemplateDto::class.java,
        emptySet(),
        "imageTemplate",
    )

    /**
     * Serves both privacyRestrictions and contentSegments.
     */
    private val nullableStringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "privacyRestrictions",
    )

    private val nullableListOfSponsorDtoAdapter: JsonAdapter<List<SponsorDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SponsorDto::class.java,
        ),
        emptySet(),
        "campaigns",
    )

    /**
     * Boxed Boolean, so a missing or null pinned stays null instead of becoming false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "pinned",
    )

    private val nullableSectionLinksDtoAdapter: JsonAdapter<SectionsLinksDto?> = moshi.adapter(
        SectionsLinksDto::class.java,
        emptySet(),
        "links",
    )

    /**
     * Each local starts as null, so after the loop null means the key never appeared or held JSON
     * null; for optional properties these two cases cannot be told apart. A key repeated in the
     * input overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): RailDto {
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var itemsCount: Int? = null
        var slug: String? = null
        var catalogueType: String? = null
        var sectionNavigation: String? = null
        var segmentId: String? = null
        var segmentName: String? = null
        var description: String? = null
        var items: List<ContentItem>? = null
        var linkId: String? = null
        var rank: Int? = null
        var maxItems: Int? = null
        var renderHint: RenderHintDto? = null
        var image: ImageDto? = null
        var images: List<ImageDto>? = null
        var imageTemplate: ImageTemplateDto? = null
        var endpointOverride: String? = null
        var privacyRestrictions: List<String>? = null
        var contentSegments: List<String>? = null
        var campaigns: List<SponsorDto>? = null
        var orientation: String? = null
        var pinned: Boolean? = null
        var tagline: String? = null
        var links: SectionsLinksDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here with unexpectedNull, while an absent id fails
                // later with missingProperty; both throw JsonDataException.
                0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> type = contentTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )
                // Optional properties accept JSON null and simply store null.
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> itemsCount = nullableIntAdapter.fromJson(reader)
                4 -> slug = nullableStringAdapter.fromJson(reader)
                5 -> catalogueType = nullableStringAdapter.fromJson(reader)
                6 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                7 -> segmentId = nullableStringAdapter.fromJson(reader)
                8 -> segmentName = nullableStringAdapter.fromJson(reader)
                9 -> description = nullableStringAdapter.fromJson(reader)
                10 -> items = listOfContentItemsAdapter.fromJson(reader)
                11 -> linkId = nullableStringAdapter.fromJson(reader)
                12 -> rank = nullableIntAdapter.fromJson(reader)
                13 -> maxItems = nullableIntAdapter.fromJson(reader)
                14 -> renderHint = nullableRenderHintDtoAdapter.fromJson(reader)
                15 -> image = nullableImageDtoAdapter.fromJson(reader)
                // images must be present and not null; an empty array is accepted and gives an
                // empty list.
                16 -> images = listOfImageDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "images",
                    "images",
                    reader,
                )
                17 -> imageTemplate = nullableImageTemplateDtoAdapter.fromJson(reader)
                18 -> endpointOverride = nullableStringAdapter.fromJson(reader)
                19 -> privacyRestrictions = nullableStringListAdapter.fromJson(reader)
                20 -> contentSegments = nullableStringListAdapter.fromJson(reader)
                21 -> campaigns = nullableListOfSponsorDtoAdapter.fromJson(reader)
                22 -> orientation = nullableStringAdapter.fromJson(reader)
                23 -> pinned = nullableBooleanAdapter.fromJson(reader)
                24 -> tagline = nullableStringAdapter.fromJson(reader)
                25 -> links = nullableSectionLinksDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // keys outside the table do not stop parsing; if the reader is set to fail on
                    // unknown names, this throws instead.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before returning leaves the reader just past this object,
        // which an enclosing list adapter relies on to read the next element.
        reader.endObject()
        // Only id, type and images are checked here. For example, an object with id and type but
        // no images key reaches this point and throws missingProperty for images.
        return RailDto(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            itemsCount = itemsCount,
            slug = slug,
            catalogueType = catalogueType,
            sectionNavigation = sectionNavigation,
            segmentId = segmentId,
            segmentName = segmentName,
            description = description,
            items = items,
            linkId = linkId,
            rank = rank,
            maxItems = maxItems,
            renderHint = renderHint,
            image = image,
            images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
            imageTemplate = imageTemplate,
            endpointOverride = endpointOverride,
            privacyRestrictions = privacyRestrictions,
            contentSegments = contentSegments,
            campaigns = campaigns,
            orientation = orientation,
            pinned = pinned,
            tagline = tagline,
            links = links,
        )
    }

    /**
     * Only non-null values are handled.
     */
    override fun toJson(writer: JsonWriter, value: RailDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, whatever order they were read in. Keys
        // that fromJson skipped are not kept, so a read then write round trip drops them.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        contentTypeAdapter.toJson(writer, value.type)
        writer.name("title")
        // Null optional values are handed to the delegate rather than omitted; if the delegate
        // writes a JSON null, whether the key appears depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("itemsCount")
        nullableIntAdapter.toJson(writer, value.itemsCount)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("catalogueType")
        nullableStringAdapter.toJson(writer, value.catalogueType)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("segmentId")
        nullableStringAdapter.toJson(writer, value.segmentId)
        writer.name("segmentName")
        nullableStringAdapter.toJson(writer, value.segmentName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("items")
        listOfContentItemsAdapter.toJson(writer, value.items)
        writer.name("linkId")
        nullableStringAdapter.toJson(writer, value.linkId)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.name("maxItems")
        nullableIntAdapter.toJson(writer, value.maxItems)
        writer.name("renderHint")
        nullableRenderHintDtoAdapter.toJson(writer, value.renderHint)
        writer.name("image")
        nullableImageDtoAdapter.toJson(writer, value.image)
        writer.name("images")
        // images is non-null on RailDto, so this always writes an array, possibly empty.
        listOfImageDtoAdapter.toJson(writer, value.images)
        writer.name("imageTemplate")
        nullableImageTemplateDtoAdapter.toJson(writer, value.imageTemplate)
        writer.name("endpointOverride")
        nullableStringAdapter.toJson(writer, value.endpointOverride)
        writer.name("privacyRestrictions")
        nullableStringListAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("contentSegments")
        nullableStringListAdapter.toJson(writer, value.contentSegments)
        writer.name("campaigns")
        nullableListOfSponsorDtoAdapter.toJson(writer, value.campaigns)
        writer.name("orientation")
        nullableStringAdapter.toJson(writer, value.orientation)
        writer.name("pinned")
        nullableBooleanAdapter.toJson(writer, value.pinned)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value.tagline)
        writer.name("links")
        nullableSectionLinksDtoAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 7 for "RailDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("RailDto").append(')')
    }
}
