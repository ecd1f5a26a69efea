/*
 * Converts CollectionSingleLiveEventEntity to and from a JSON object with Moshi. The constructor
 * asks the given Moshi for one delegate adapter per value type, and fromJson and toJson both pass
 * each value through these delegates. fromJson matches each key to its index in options, keeps the
 * value in a local variable, and builds the entity once the object closes. Five keys (id, type,
 * images, providerVariantId, contentSegments) must be present and non-null or reading fails.
 * toJson writes all thirty-three keys back out in the same order as options.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Every delegate adapter is looked up once here and reused for every read and write, so one
 * instance can serve many objects.
 */
class CollectionSingleLiveEventEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionSingleLiveEventEntity>() {
    /**
     * The position of each name is the index that selectName returns in fromJson, so the when
     * branches there depend on this order: "images" is eighth and comes back as 7. Inserting or
     * reordering a name shifts every later index and sends values to the wrong fields. The key
     * "privacy_restrictions" is snake case while the other keys are not, and toJson writes that
     * same spelling, so a written object reads back the same way.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "title",
            "slug",
            "classification",
            "genreList",
            "sectionNavigation",
            "images",
            "ottCertificate",
            "synopsisShort",
            "synopsisLong",
            "channel",
            "duration",
            "formats",
            "programmeUuid",
            "seriesUuid",
            "merlinAlternateId",
            "providerVariantId",
            "airingType",
            "placementTags",
            "contentSegments",
            "privacy_restrictions",
            "advisory",
            "ageRating",
            "isKidsContent",
            "exploreEnabled",
            "chaptersEnabled",
            "displayStartTime",
            "startTimeEpoch",
            "tagline",
            "assetCampaign",
            "multiview",
            "medalEvent",
        )

    /**
     * Shared by id, type and providerVariantId, the three required string keys. The null check for
     * these sits in fromJson, not in this adapter. The last argument is only the name Moshi uses
     * when it reports errors from this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Looks up the same String type as stringAdapter; only its declared nullable type differs, and
     * it serves every optional string key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * The list and element types are built at runtime with Types because List<GenreListEntity>
     * cannot be passed as a plain class.
     */
    private val genreListAdapter: JsonAdapter<List<GenreListEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GenreListEntity::class.java,
            ),
            emptySet(),
            "genreList",
        )

    /**
     * Declared non-null because images is a required key, and fromJson rejects a null result.
     */
    private val imageListAdapter: JsonAdapter<List<ImageJsonEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageJsonEntity::class.java,
            ),
            emptySet(),
            "images",
        )

    private val channelAdapter: JsonAdapter<ChannelJsonEntity?> =
        moshi.adapter(
            ChannelJsonEntity::class.java,
            emptySet(),
            "channel",
        )

    private val durationAdapter: JsonAdapter<DurationEntity?> =
        moshi.adapter(
            DurationEntity::class.java,
            emptySet(),
            "duration",
        )

    private val formatsAdapter: JsonAdapter<FormatsJsonEntity?> =
        moshi.adapter(
            FormatsJsonEntity::class.java,
            emptySet(),
            "formats",
        )

    private val placementTagListAdapter: JsonAdapter<List<PlacementTagJsonEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlacementTagJsonEntity::class.java,
            ),
            emptySet(),
            "placementTags",
        )

    /**
     * Shares the List<String> type with privacyRestrictionsAdapter, but fromJson treats
     * contentSegments as required and privacy_restrictions as optional.
     */
    private val contentSegmentsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "contentSegments",
        )

    private val privacyRestrictionsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "privacyRestrictions",
        )

    /**
     * Both the list and its elements are typed nullable, so a JSON array that contains nulls is
     * kept as it is, with no filtering.
     */
    private val advisoryListAdapter: JsonAdapter<List<AdvisoryJsonEntity?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdvisoryJsonEntity::class.java,
            ),
            emptySet(),
            "advisory",
        )

    private val ageRatingAdapter: JsonAdapter<AgeRatingEntity?> =
        moshi.adapter(
            AgeRatingEntity::class.java,
            emptySet(),
            "ageRating",
        )

    /**
     * Uses the boxed java.lang.Boolean class, so a JSON null can be read as null. Moshi's adapter
     * for primitive boolean rejects null. This one instance handles all five boolean keys, not
     * only isKidsContent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isKidsContent",
        )

    /**
     * Boxed Long for the same reason as booleanAdapter. It is shared by displayStartTime and
     * startTimeEpoch.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "displayStartTime",
        )

    private val assetCampaignAdapter: JsonAdapter<AssetJsonCampaignEntity?> =
        moshi.adapter(
            AssetJsonCampaignEntity::class.java,
            emptySet(),
            "assetCampaign",
        )

    /**
     * Reads one JSON object. Keys may come in any order. If a key repeats, the later value
     * overwrites the earlier one. Nested values are parsed by the delegate adapters as they are
     * reached.
     */
    override fun fromJson(reader: JsonReader): CollectionSingleLiveEventEntity {
        // Every field starts as null so that a key that never appears can be told apart at the
        // end. The required fields are checked once, when the entity is built.
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var slug: String? = null
        var classification: String? = null
        var genreList: List<GenreListEntity>? = null
        var sectionNavigation: String? = null
        var images: List<ImageJsonEntity>? = null
        var ottCertificate: String? = null
        var synopsisShort: String? = null
        var synopsisLong: String? = null
        var channel: ChannelJsonEntity? = null
        var duration: DurationEntity? = null
        var formats: FormatsJsonEntity? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var merlinAlternateId: String? = null
        var providerVariantId: String? = null
        var airingType: String? = null
        var placementTags: List<PlacementTagJsonEntity>? = null
        var contentSegments: List<String>? = null
        var privacyRestrictions: List<String>? = null
        var advisory: List<AdvisoryJsonEntity?>? = null
        var ageRating: AgeRatingEntity? = null
        var isKidsContent: Boolean? = null
        var exploreEnabled: Boolean? = null
        var chaptersEnabled: Boolean? = null
        var displayStartTime: Long? = null
        var startTimeEpoch: Long? = null
        var tagline: String? = null
        var assetCampaign: AssetJsonCampaignEntity? = null
        var multiview: Boolean? = null
        var medalEvent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against options and returns its index, or -1 if
            // there is no match. For example, a key "ageRating" returns 23 and fills ageRating.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here, with unexpectedNull at the
                // reader's current path. A key that is missing altogether passes this point and
                // fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> classification = nullableStringAdapter.fromJson(reader)
                5 -> genreList = genreListAdapter.fromJson(reader)
                6 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                7 -> images = imageListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
                8 -> ottCertificate = nullableStringAdapter.fromJson(reader)
                9 -> synopsisShort = nullableStringAdapter.fromJson(reader)
                10 -> synopsisLong = nullableStringAdapter.fromJson(reader)
                11 -> channel = channelAdapter.fromJson(reader)
                12 -> duration = durationAdapter.fromJson(reader)
                13 -> formats = formatsAdapter.fromJson(reader)
                14 -> programmeUuid = nullableStringAdapter.fromJson(reader)
                15 -> seriesUuid = nullableStringAdapter.fromJson(reader)
                16 -> merlinAlternateId = nullableStringAdapter.fromJson(reader)
                17 -> providerVariantId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("providerVariantId", "providerVariantId", reader)
                18 -> airingType = nullableStringAdapter.fromJson(reader)
                19 -> placementTags = placementTagListAdapter.fromJson(reader)
                20 -> contentSegments = contentSegmentsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("contentSegments", "contentSegments", reader)
                21 -> privacyRestrictions = privacyRestrictionsAdapter.fromJson(reader)
                22 -> advisory = advisoryListAdapter.fromJson(reader)
                23 -> ageRating = ageRatingAdapter.fromJson(reader)
                24 -> isKidsContent = booleanAdapter.fromJson(reader)
                25 -> exploreEnabled = booleanAdapter.fromJson(reader)
                26 -> chaptersEnabled = booleanAdapter.fromJson(reader)
                27 -> displayStartTime = longAdapter.fromJson(reader)
                28 -> startTimeEpoch = longAdapter.fromJson(reader)
                29 -> tagline = nullableStringAdapter.fromJson(reader)
                30 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                31 -> multiview = booleanAdapter.fromJson(reader)
                32 -> medalEvent = booleanAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name is not consumed, so it is skipped first and then the whole
                    // value is skipped, including any nested object or array. Unknown keys are
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the result is built, so the reader is left just after
        // this object.
        reader.endObject()
        // The elvis checks here reject only the five required keys that never appeared; explicit
        // nulls were already rejected while reading. Every optional field passes through as null
        // if it was absent.
        return CollectionSingleLiveEventEntity(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            slug = slug,
            classification = classification,
            genreList = genreList,
            sectionNavigation = sectionNavigation,
            images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
            ottCertificate = ottCertificate,
            synopsisShort = synopsisShort,
            synopsisLong = synopsisLong,
            channel = channel,
            duration = duration,
            formats = formats,
            programmeUuid = programmeUuid,
            seriesUuid = seriesUuid,
            merlinAlternateId = merlinAlternateId,
            providerVariantId = providerVariantId ?: throw MoshiUtil.missingProperty("providerVariantId", "providerVariantId", reader),
            airingType = airingType,
            placementTags = placementTags,
            contentSegments = contentSegments ?: throw MoshiUtil.missingProperty("contentSegments", "contentSegments", reader),
            privacyRestrictions = privacyRestrictions,
            advisory = advisory,
            ageRating = ageRating,
            isKidsContent = isKidsContent,
            exploreEnabled = exploreEnabled,
            chaptersEnabled = chaptersEnabled,
            displayStartTime = displayStartTime,
            startTimeEpoch = startTimeEpoch,
            tagline = tagline,
            assetCampaign = assetCampaign,
            multiview = multiview,
            medalEvent = medalEvent,
        )
    }

    /**
     * Writes every property in the fixed order of options, whether it holds a value or null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: CollectionSingleLiveEventEntity?,
    ) {
        // A null entity is refused, not written as JSON null; callers that need null support must
        // wrap this adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // For a null field the name is still given to the writer, and the delegate writes a null.
        // Whether that key then appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("classification")
        nullableStringAdapter.toJson(writer, value.classification)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value.genreList)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("images")
        imageListAdapter.toJson(writer, value.images)
        writer.name("ottCertificate")
        nullableStringAdapter.toJson(writer, value.ottCertificate)
        writer.name("synopsisShort")
        nullableStringAdapter.toJson(writer, value.synopsisShort)
        writer.name("synopsisLong")
        nullableStringAdapter.toJson(writer, value.synopsisLong)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("formats")
        formatsAdapter.toJson(writer, value.formats)
        writer.name("programmeUuid")
        nullableStringAdapter.toJson(writer, value.programmeUuid)
        writer.name("seriesUuid")
        nullableStringAdapter.toJson(writer, value.seriesUuid)
        writer.name("merlinAlternateId")
        nullableStringAdapter.toJson(writer, value.merlinAlternateId)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value.providerVariantId)
        writer.name("airingType")
        nullableStringAdapter.toJson(writer, value.airingType)
        writer.name("placementTags")
        placementTagListAdapter.toJson(writer, value.placementTags)
        writer.name("contentSegments")
        contentSegmentsAdapter.toJson(writer, value.contentSegments)
        // Written in snake case to match the key that fromJson accepts at index 21.
        writer.name("privacy_restrictions")
        privacyRestrictionsAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("advisory")
        advisoryListAdapter.toJson(writer, value.advisory)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value.ageRating)
        writer.name("isKidsContent")
        booleanAdapter.toJson(writer, value.isKidsContent)
        writer.name("exploreEnabled")
        booleanAdapter.toJson(writer, value.exploreEnabled)
        writer.name("chaptersEnabled")
        booleanAdapter.toJson(writer, value.chaptersEnabled)
        writer.name("displayStartTime")
        longAdapter.toJson(writer, value.displayStartTime)
        writer.name("startTimeEpoch")
        longAdapter.toJson(writer, value.startTimeEpoch)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value.tagline)
        writer.name("assetCampaign")
        assetCampaignAdapter.toJson(writer, value.assetCampaign)
        writer.name("multiview")
        booleanAdapter.toJson(writer, value.multiview)
        writer.name("medalEvent")
        booleanAdapter.toJson(writer, value.medalEvent)
        writer.endObject()
    }

    /**
     * A fixed label that names the target class and has no effect on parsing.
     */
    override fun toString(): String =
        ("GeneratedJsonAdapter(" + "CollectionSingleLiveEventEntity" + ")")
}
