/*
 * Converts GroupLinkDto objects to and from JSON objects with Moshi. Each property goes through a
 * child adapter that is looked up once, when this adapter is built. Reading matches each key
 * against a fixed name table and stores the values in locals. It then builds the object through
 * the primary constructor when liveItems was read. Otherwise it uses a reflective constructor that
 * takes a bit mask and supplies the missing default. Writing emits all 31 keys in the name-table
 * order, while reading accepts them in any order.
 */
package com.dortano.backend.sections.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException
import java.lang.reflect.Constructor
import java.time.Instant

/**
 * The Moshi instance is a plain constructor parameter, used only by the property initialisers
 * below to resolve child adapters; it is not kept after construction.
 */
class GroupLinkDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupLinkDto>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order. Adding or moving a name means renumbering those branches, and for
     * liveItems also the mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "slug",
        "image", "catalogueType", "colorDominant", "colorSecondary", "colorUnfocus", "createdDate",
        "collectionId", "description", "images", "sectionNavigation", "linkId", "linkInfo",
        "linkIdRank", "renderHint", "contentSegments", "maxItems", "orientation", "uri",
        "externalUrl", "tagline", "tileImageUrl", "pinned", "links", "items", "asset",
        "personalisedGenreId", "liveItems")

    /**
     * The third argument of each lookup is a field name Moshi uses in error messages; it does not
     * tie the adapter to that field.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java, emptySet(),
        "type")
    /**
     * One adapter serves every nullable String property from title through tileImageUrl, so a JSON
     * null is simply stored as null for each of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")
    private val imageAdapter: JsonAdapter<ImageDto?> = moshi.adapter(ImageDto::class.java, emptySet(),
        "image")
    /**
     * The InstantEpochMillis qualifier makes Moshi return the adapter registered for that
     * annotation rather than a plain Instant adapter; createdDate is read and written only through
     * it.
     */
    private val createdDateAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
        setOf(InstantEpochMillis()), "createdDate")
    private val imagesAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ImageDto::class.java), emptySet(), "images")
    private val linkInfoAdapter: JsonAdapter<LinkInfoDto> = moshi.adapter(LinkInfoDto::class.java,
        emptySet(), "linkInfo")
    /**
     * The boxed Int type lets a JSON null come back as null. Both linkIdRank and maxItems share
     * this adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "linkIdRank")
    private val renderHintAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java,
        emptySet(), "renderHint")
    private val contentSegmentsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "contentSegments")
    /**
     * The boxed Boolean type lets pinned come back as null when the JSON holds null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "pinned")
    private val linksAdapter: JsonAdapter<SectionsLinksDto?> = moshi.adapter(SectionsLinksDto::class.java,
        emptySet(), "links")
    private val itemsAdapter: JsonAdapter<List<ContentItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ContentItem::class.java), emptySet(), "items")
    private val assetAdapter: JsonAdapter<ContentItem?> = moshi.adapter(ContentItem::class.java,
        emptySet(), "asset")
    private val personalisedGenreIdAdapter: JsonAdapter<PersonalisedGenreIdDto?> =
        moshi.adapter(PersonalisedGenreIdDto::class.java, emptySet(), "personalisedGenreId")
    private val liveItemsAdapter: JsonAdapter<List<ChannelDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ChannelDto::class.java), emptySet(), "liveItems")

    override fun toString(): String = "GeneratedJsonAdapter(" + "GroupLinkDto" + ")"

    /**
     * Reads one JSON object. Unknown keys are skipped, and a repeated key keeps its last value. An
     * explicit JSON null for id, type, images or liveItems throws unexpectedNull on the spot. A
     * missing id, type or images is reported with missingProperty only after the whole object is
     * read. All other properties stay null when absent or null.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GroupLinkDto? {
        var id: String? = null
        var type: ContentType? = null
        var images: List<ImageDto>? = null
        reader.beginObject()
        var liveItems: List<ChannelDto>? = null
        // Starts with every bit set (-1). Only bit 30, for liveItems, is ever cleared, which gives
        // 0xbfffffff (-1073741825) once liveItems is read. Any other final value sends
        // construction to the reflective path.
        var mask0 = -1
        var title: String? = null
        var slug: String? = null
        var image: ImageDto? = null
        var catalogueType: String? = null
        var colorDominant: String? = null
        var colorSecondary: String? = null
        var colorUnfocus: String? = null
        var createdDate: Instant? = null
        var collectionId: String? = null
        var description: String? = null
        var sectionNavigation: String? = null
        var linkId: String? = null
        var linkInfo: LinkInfoDto? = null
        var linkIdRank: Int? = null
        var renderHint: RenderHintDto? = null
        var contentSegments: List<String>? = null
        var maxItems: Int? = null
        var orientation: String? = null
        var uri: String? = null
        var externalUrl: String? = null
        var tagline: String? = null
        var tileImageUrl: String? = null
        var pinned: Boolean? = null
        var links: SectionsLinksDto? = null
        var items: List<ContentItem>? = null
        var asset: ContentItem? = null
        var personalisedGenreId: PersonalisedGenreIdDto? = null
        // Runs until the object's closing brace. selectName consumes the key and returns its
        // options index on a match; otherwise it returns -1 and leaves the key unread.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched key, both the name and its value must be consumed, or the
                    // next selectName call would land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id throws here, naming the field and the reader path; a key that
                // never appears is caught only after the loop.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "id", "id",
                        reader
                    )
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "type", "type",
                        reader
                    )
                // For nullable strings, a JSON null just stores null and replaces any earlier
                // value read for the same key.
                2 -> title = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
                4 -> image = imageAdapter.fromJson(reader)
                5 -> catalogueType = stringAdapter.fromJson(reader)
                6 -> colorDominant = stringAdapter.fromJson(reader)
                7 -> colorSecondary = stringAdapter.fromJson(reader)
                8 -> colorUnfocus = stringAdapter.fromJson(reader)
                // Goes through the qualified adapter, so the JSON form of createdDate is whatever
                // the InstantEpochMillis adapter accepts.
                9 -> createdDate = createdDateAdapter.fromJson(reader)
                10 -> collectionId = stringAdapter.fromJson(reader)
                11 -> description = stringAdapter.fromJson(reader)
                12 -> {
                    images = imagesAdapter.fromJson(reader)
                    // A JSON null list throws here. An absent key leaves images null, and that
                    // throws missingProperty once the object ends.
                    if (images == null) {
                        throw MoshiUtil.unexpectedNull(
                            "images",
                            "images",
                            reader
                        )
                    }
                }
                13 -> sectionNavigation = stringAdapter.fromJson(reader)
                14 -> linkId = stringAdapter.fromJson(reader)
                15 -> linkInfo = linkInfoAdapter.fromJson(reader)
                16 -> linkIdRank = integerAdapter.fromJson(reader)
                17 -> renderHint = renderHintAdapter.fromJson(reader)
                18 -> contentSegments = contentSegmentsAdapter.fromJson(reader)
                19 -> maxItems = integerAdapter.fromJson(reader)
                20 -> orientation = stringAdapter.fromJson(reader)
                21 -> uri = stringAdapter.fromJson(reader)
                22 -> externalUrl = stringAdapter.fromJson(reader)
                23 -> tagline = stringAdapter.fromJson(reader)
                24 -> tileImageUrl = stringAdapter.fromJson(reader)
                25 -> pinned = booleanAdapter.fromJson(reader)
                26 -> links = linksAdapter.fromJson(reader)
                27 -> items = itemsAdapter.fromJson(reader)
                28 -> asset = assetAdapter.fromJson(reader)
                29 -> personalisedGenreId = personalisedGenreIdAdapter.fromJson(reader)
                30 -> {
                    // A JSON null throws before the mask is touched, so bit 30 is cleared only
                    // when a real list was read.
                    liveItems = liveItemsAdapter.fromJson(reader)
                    if (liveItems == null) {
                        throw MoshiUtil.unexpectedNull("liveItems", "liveItems", reader)
                    }
                    // Bit 30 marks liveItems as present, so its default value is not needed
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
            }
        }
        // The closing brace is consumed before any required-field check, so those checks run only
        // on a fully read object.
        reader.endObject()
        // Example: after liveItems is read, mask0 is -1 and 0xbfffffff, which equals 0xbfffffff,
        // so the primary constructor runs and the liveItems cast is applied to a known non-null
        // list. Without the key, mask0 stays -1 and the else branch runs.
        if (mask0 == 0xbfffffff.toInt()) {
            return GroupLinkDto(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title = title,
                slug = slug,
                image = image,
                catalogueType = catalogueType,
                colorDominant = colorDominant,
                colorSecondary = colorSecondary,
                colorUnfocus = colorUnfocus,
                createdDate = createdDate,
                collectionId = collectionId,
                description = description,
                images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
                sectionNavigation = sectionNavigation,
                linkId = linkId,
                linkInfo = linkInfo,
                linkIdRank = linkIdRank,
                renderHint = renderHint,
                contentSegments = contentSegments,
                maxItems = maxItems,
                orientation = orientation,
                uri = uri,
                externalUrl = externalUrl,
                tagline = tagline,
                tileImageUrl = tileImageUrl,
                pinned = pinned,
                links = links,
                items = items,
                asset = asset,
                personalisedGenreId = personalisedGenreId,
                liveItems = liveItems as List<ChannelDto>
            )
        } else {
            // Missing liveItems: the synthetic constructor fills in its default from the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GroupLinkDto> = this.constructor ?: GroupLinkDto::class.java.getDeclaredConstructor(
                String::class.java, ContentType::class.java, String::class.java,
                String::class.java, ImageDto::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Instant::class.java, String::class.java,
                String::class.java, List::class.java, String::class.java, String::class.java,
                LinkInfoDto::class.java, Int::class.javaObjectType, RenderHintDto::class.java,
                List::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                SectionsLinksDto::class.java, List::class.java, ContentItem::class.java,
                PersonalisedGenreIdDto::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the reflected constructor, so getDeclaredConstructor runs only on the
                // first read that lacks liveItems. The parameter types list the 31 properties in
                // order, then the primitive int mask, then the marker type.
                this.constructor = it
            }
            // Arguments follow the same 31-property order, then mask0 (still -1, all bits set) and
            // null for the marker parameter. liveItems is null here, and its set bit tells the
            // constructor to use its default. A missing id, type or images throws before
            // newInstance is reached.
            return localConstructor.newInstance(
                id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title,
                slug,
                image,
                catalogueType,
                colorDominant,
                colorSecondary,
                colorUnfocus,
                createdDate,
                collectionId,
                description,
                images ?: throw MoshiUtil.missingProperty("images", "images", reader),
                sectionNavigation,
                linkId,
                linkInfo,
                linkIdRank,
                renderHint,
                contentSegments,
                maxItems,
                orientation,
                uri,
                externalUrl,
                tagline,
                tileImageUrl,
                pinned,
                links,
                items,
                asset,
                personalisedGenreId,
                liveItems,
                mask0,
                null
            )
        }
    }

    /**
     * Stays null until the first read without liveItems. It is volatile, so a constructor stored
     * by one thread is visible to others; concurrent first reads may each look it up and store it.
     */
    @Volatile private var constructor: Constructor<GroupLinkDto>? = null

    /**
     * A null value throws NullPointerException rather than writing null, so callers that need
     * nulls wrap the adapter with nullSafe(). Each key is named before its adapter writes the
     * value. A null property goes out as a JSON null, and the writer keeps or drops its key
     * according to its serializeNulls setting.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GroupLinkDto?) {
        val nonNullValue = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, nonNullValue.id)
        writer.name("type")
        typeAdapter.toJson(writer, nonNullValue.type)
        writer.name("title")
        stringAdapter.toJson(writer, nonNullValue.title)
        writer.name("slug")
        stringAdapter.toJson(writer, nonNullValue.slug)
        writer.name("image")
        imageAdapter.toJson(writer, nonNullValue.image)
        writer.name("catalogueType")
        stringAdapter.toJson(writer, nonNullValue.catalogueType)
        writer.name("colorDominant")
        stringAdapter.toJson(writer, nonNullValue.colorDominant)
        writer.name("colorSecondary")
        stringAdapter.toJson(writer, nonNullValue.colorSecondary)
        writer.name("colorUnfocus")
        stringAdapter.toJson(writer, nonNullValue.colorUnfocus)
        writer.name("createdDate")
        // Written through the same qualified adapter used for reading, so the createdDate format
        // matches on both sides.
        createdDateAdapter.toJson(writer, nonNullValue.createdDate)
        writer.name("collectionId")
        stringAdapter.toJson(writer, nonNullValue.collectionId)
        writer.name("description")
        stringAdapter.toJson(writer, nonNullValue.description)
        writer.name("images")
        imagesAdapter.toJson(writer, nonNullValue.images)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, nonNullValue.sectionNavigation)
        writer.name("linkId")
        stringAdapter.toJson(writer, nonNullValue.linkId)
        writer.name("linkInfo")
        linkInfoAdapter.toJson(writer, nonNullValue.linkInfo)
        writer.name("linkIdRank")
        // linkIdRank and maxItems are both written through the shared boxed Int adapter.
        integerAdapter.toJson(writer, nonNullValue.linkIdRank)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, nonNullValue.renderHint)
        writer.name("contentSegments")
        contentSegmentsAdapter.toJson(writer, nonNullValue.contentSegments)
        writer.name("maxItems")
        integerAdapter.toJson(writer, nonNullValue.maxItems)
        writer.name("orientation")
        stringAdapter.toJson(writer, nonNullValue.orientation)
        writer.name("uri")
        stringAdapter.toJson(writer, nonNullValue.uri)
        writer.name("externalUrl")
        stringAdapter.toJson(writer, nonNullValue.externalUrl)
        writer.name("tagline")
        stringAdapter.toJson(writer, nonNullValue.tagline)
        writer.name("tileImageUrl")
        stringAdapter.toJson(writer, nonNullValue.tileImageUrl)
        writer.name("pinned")
        booleanAdapter.toJson(writer, nonNullValue.pinned)
        writer.name("links")
        linksAdapter.toJson(writer, nonNullValue.links)
        writer.name("items")
        itemsAdapter.toJson(writer, nonNullValue.items)
        writer.name("asset")
        assetAdapter.toJson(writer, nonNullValue.asset)
        writer.name("personalisedGenreId")
        personalisedGenreIdAdapter.toJson(writer, nonNullValue.personalisedGenreId)
        writer.name("liveItems")
        // liveItems is always written, even when its value came from the constructor default.
        // Output written here therefore takes the primary-constructor path when read back.
        liveItemsAdapter.toJson(writer, nonNullValue.liveItems)
        writer.endObject()
    }
}
