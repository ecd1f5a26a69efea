/*
 * Converts ShortFormDto to and from JSON with Moshi's streaming JsonReader and JsonWriter. The
 * constructor asks the given Moshi instance once for a delegate adapter per property type. Both
 * directions then reuse those delegates, so nested DTOs, lists and maps are handled by whatever
 * adapters that Moshi instance holds. fromJson matches each incoming key against a prebuilt name
 * table and holds values in nullable locals. Only after the closing brace does it check the
 * required ones and build the object. toJson writes every property under its JSON name in a fixed
 * order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod

/**
 * Reads and writes ShortFormDto by hand-coded field matching. Four properties are required (id,
 * type, genreList, images); an absent providerVariantId takes its default, and every other
 * property may be absent or null.
 */
public class ShortFormDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShortFormDto>() {
    /**
     * selectName returns a key's position in this table, and the when branches in fromJson are
     * keyed by those positions: "id" is 0, "type" is 2, "providerVariantId" is 23 and "ctasBucket"
     * is 41. Inserting, removing or reordering a name here shifts every later index and routes
     * values to the wrong property and delegate, so the table and the branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "type", "title",
            "classification", "genres", "genreList", "description", "images", "synopsis",
            "synopsisLong", "ottCertificate", "channel", "formats", "merlinAlternateId",
            "freeWheelCreativeId", "sectionNavigation", "duration", "programmeUuid", "seriesUuid",
            "runtime", "renderHint", "ratingPercentage", "providerVariantId", "placementTags",
            "contentSegments", "closedCaptioned", "subtitled", "editorialWarningText",
            "playbackMethod", "privacyRestrictions", "advisory", "ageRating", "audioDescribed",
            "streamPosition", "meta", "mainTitleInfo", "fanCriticRatings", "badging",
            "assetCampaign", "ctaSets", "ctasBucket")

    /**
     * Serves both id and providerVariantId. It is requested for the same String type as
     * nullableStringAdapter, and the non-null Kotlin type is only a declaration. A null it returns
     * becomes an error through the unexpectedNull checks in fromJson.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by every optional string property. The field name passed to the lookup only labels
     * Moshi's lookup errors, so one delegate can serve many fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "slug")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
            emptySet(), "type")

    private val genresAdapter: JsonAdapter<List<GenreDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenreDto::class.java),
            emptySet(), "genres")

    /**
     * Declared non-null because genreList is required, unlike the optional genres list above;
     * imagesAdapter below follows the same pattern for the required images.
     */
    private val genreListAdapter: JsonAdapter<List<GenreListDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java),
            emptySet(), "genreList")

    private val imagesAdapter: JsonAdapter<List<ImageDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java),
            emptySet(), "images")

    private val channelAdapter: JsonAdapter<ChannelDto?> =
            moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    private val formatsAdapter: JsonAdapter<FormatsDto?> =
            moshi.adapter(FormatsDto::class.java, emptySet(), "formats")

    private val durationAdapter: JsonAdapter<DurationDto?> =
            moshi.adapter(DurationDto::class.java, emptySet(), "duration")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
            moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    /**
     * javaObjectType asks for the boxed java.lang.Float rather than the primitive float, so the
     * delegate can carry a JSON null through to a nullable Float. streamPositionAdapter and
     * booleanAdapter do the same for Int and Boolean.
     */
    private val ratingPercentageAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "ratingPercentage")

    private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
            emptySet(), "placementTags")

    /**
     * Reused for both contentSegments and privacyRestrictions, which share the List<String>? type.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "contentSegments")

    /**
     * Reused for closedCaptioned, subtitled and audioDescribed.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closedCaptioned")

    private val playbackMethodAdapter: JsonAdapter<PlaybackMethod?> =
            moshi.adapter(PlaybackMethod::class.java, emptySet(), "playbackMethod")

    private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
            emptySet(), "advisory")

    private val ageRatingAdapter: JsonAdapter<AgeRatingDto?> =
            moshi.adapter(AgeRatingDto::class.java, emptySet(), "ageRating")

    private val streamPositionAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "streamPosition")

    private val metaAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java,
            emptySet(), "meta")

    private val mainTitleInfoAdapter: JsonAdapter<List<MainTitleInfoDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MainTitleInfoDto::class.java), emptySet(), "mainTitleInfo")

    private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FanCriticRatingDto::class.java), emptySet(), "fanCriticRatings")

    private val badgingAdapter: JsonAdapter<BadgingDto?> =
            moshi.adapter(BadgingDto::class.java, emptySet(), "badging")

    private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto?> =
            moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

    /**
     * Decodes a JSON object with string keys into a Map; ctasBucketAdapter below does the same
     * with CtaBucketDto values.
     */
    private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetListDto>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            CtaSetListDto::class.java), emptySet(), "ctaSets")

    private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucketDto>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            CtaBucketDto::class.java), emptySet(), "ctasBucket")

    /**
     * A JSON null for a required property fails at once with unexpectedNull, while a required key
     * that never appears fails after the loop with missingProperty. For optional properties an
     * explicit null and an absent key end up the same. If a key occurs twice, the later value
     * overwrites the earlier one, so {"id":"a","id":"b"} yields id "b".
     */
    override fun fromJson(reader: JsonReader): ShortFormDto {
        // Every local starts as null, even for required properties, so that null after the loop
        // means the key was never seen or held an optional null.
        var id: String? = null
        var slug: String? = null
        var type: ContentType? = null
        var title: String? = null
        var classification: String? = null
        var genres: List<GenreDto>? = null
        var genreList: List<GenreListDto>? = null
        var description: String? = null
        var images: List<ImageDto>? = null
        var synopsis: String? = null
        var synopsisLong: String? = null
        var ottCertificate: String? = null
        var channel: ChannelDto? = null
        var formats: FormatsDto? = null
        var merlinAlternateId: String? = null
        var freeWheelCreativeId: String? = null
        var sectionNavigation: String? = null
        var duration: DurationDto? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var runtime: String? = null
        var renderHint: RenderHintDto? = null
        var ratingPercentage: Float? = null
        var providerVariantId: String? = null
        var placementTags: List<PlacementTagsDto>? = null
        var contentSegments: List<String>? = null
        var closedCaptioned: Boolean? = null
        var subtitled: Boolean? = null
        var editorialWarningText: String? = null
        var playbackMethod: PlaybackMethod? = null
        var privacyRestrictions: List<String>? = null
        var advisory: List<AdvisoryDto>? = null
        var ageRating: AgeRatingDto? = null
        var audioDescribed: Boolean? = null
        var streamPosition: Int? = null
        var meta: MetaDto? = null
        var mainTitleInfo: List<MainTitleInfoDto>? = null
        var fanCriticRatings: List<FanCriticRatingDto>? = null
        var badging: BadgingDto? = null
        var assetCampaign: AssetSponsorDto? = null
        var ctaSets: Map<String, CtaSetListDto>? = null
        var ctasBucket: Map<String, CtaBucketDto>? = null
        // beginObject throws if the next token is not the start of an object, so a top-level array
        // or null never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match selectName consumes the name and returns its index in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the unmatched name is still pending, so it must be skipped before its
                    // value; skipValue then discards the whole value, including nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields check for null right here, while the reader is still at the
                // offending key; the same pattern repeats for type, genreList and images.
                0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
                        reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> classification = nullableStringAdapter.fromJson(reader)
                5 -> genres = genresAdapter.fromJson(reader)
                6 -> genreList = genreListAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("genreList", "genreList", reader)
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images",
                        "images", reader)
                9 -> synopsis = nullableStringAdapter.fromJson(reader)
                10 -> synopsisLong = nullableStringAdapter.fromJson(reader)
                11 -> ottCertificate = nullableStringAdapter.fromJson(reader)
                12 -> channel = channelAdapter.fromJson(reader)
                13 -> formats = formatsAdapter.fromJson(reader)
                14 -> merlinAlternateId = nullableStringAdapter.fromJson(reader)
                15 -> freeWheelCreativeId = nullableStringAdapter.fromJson(reader)
                16 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                17 -> duration = durationAdapter.fromJson(reader)
                18 -> programmeUuid = nullableStringAdapter.fromJson(reader)
                19 -> seriesUuid = nullableStringAdapter.fromJson(reader)
                20 -> runtime = nullableStringAdapter.fromJson(reader)
                21 -> renderHint = renderHintAdapter.fromJson(reader)
                22 -> ratingPercentage = ratingPercentageAdapter.fromJson(reader)
                // providerVariantId follows a two-way rule: present with a JSON null, it throws;
                // absent, it falls back to "" when the object is built. So
                // {"providerVariantId":null} fails while omitting the key succeeds.
                23 -> providerVariantId = idAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("providerVariantId", "providerVariantId", reader)
                24 -> placementTags = placementTagsAdapter.fromJson(reader)
                25 -> contentSegments = stringListAdapter.fromJson(reader)
                26 -> closedCaptioned = booleanAdapter.fromJson(reader)
                27 -> subtitled = booleanAdapter.fromJson(reader)
                28 -> editorialWarningText = nullableStringAdapter.fromJson(reader)
                29 -> playbackMethod = playbackMethodAdapter.fromJson(reader)
                30 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                31 -> advisory = advisoryAdapter.fromJson(reader)
                32 -> ageRating = ageRatingAdapter.fromJson(reader)
                33 -> audioDescribed = booleanAdapter.fromJson(reader)
                34 -> streamPosition = streamPositionAdapter.fromJson(reader)
                35 -> meta = metaAdapter.fromJson(reader)
                36 -> mainTitleInfo = mainTitleInfoAdapter.fromJson(reader)
                37 -> fanCriticRatings = fanCriticRatingsAdapter.fromJson(reader)
                38 -> badging = badgingAdapter.fromJson(reader)
                39 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                40 -> ctaSets = ctaSetsAdapter.fromJson(reader)
                41 -> ctasBucket = ctasBucketAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required locals are unwrapped with missingProperty here. When several are absent, the
        // first in argument order (id, type, genreList, images) is the one reported.
        return ShortFormDto(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            slug = slug,
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            classification = classification,
            genres = genres,
            genreList = genreList ?: throw MoshiUtil.missingProperty("genreList", "genreList", reader),
            description = description,
            images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
            synopsis = synopsis,
            synopsisLong = synopsisLong,
            ottCertificate = ottCertificate,
            channel = channel,
            formats = formats,
            merlinAlternateId = merlinAlternateId,
            freeWheelCreativeId = freeWheelCreativeId,
            sectionNavigation = sectionNavigation,
            duration = duration,
            programmeUuid = programmeUuid,
            seriesUuid = seriesUuid,
            runtime = runtime,
            renderHint = renderHint,
            ratingPercentage = ratingPercentage,
            providerVariantId = providerVariantId ?: "",
            placementTags = placementTags,
            contentSegments = contentSegments,
            closedCaptioned = closedCaptioned,
            subtitled = subtitled,
            editorialWarningText = editorialWarningText,
            playbackMethod = playbackMethod,
            privacyRestrictions = privacyRestrictions,
            advisory = advisory,
            ageRating = ageRating,
            audioDescribed = audioDescribed,
            streamPosition = streamPosition,
            meta = meta,
            mainTitleInfo = mainTitleInfo,
            fanCriticRatings = fanCriticRatings,
            badging = badging,
            assetCampaign = assetCampaign,
            ctaSets = ctaSets,
            ctasBucket = ctasBucket
        )
    }

    /**
     * value_ is nullable only to match the JsonAdapter signature; null is rejected outright rather
     * than written.
     */
    override fun toJson(writer: JsonWriter, value_: ShortFormDto?) {
        if (value_ == null) {
            // Calling nullSafe() on this adapter yields a wrapper that writes JSON null itself and
            // never passes null in here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in the same order as the options table, null or not. Whether
        // null-valued names appear in the output is decided by the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("classification")
        nullableStringAdapter.toJson(writer, value_.classification)
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value_.synopsis)
        writer.name("synopsisLong")
        nullableStringAdapter.toJson(writer, value_.synopsisLong)
        writer.name("ottCertificate")
        nullableStringAdapter.toJson(writer, value_.ottCertificate)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("merlinAlternateId")
        nullableStringAdapter.toJson(writer, value_.merlinAlternateId)
        writer.name("freeWheelCreativeId")
        nullableStringAdapter.toJson(writer, value_.freeWheelCreativeId)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("programmeUuid")
        nullableStringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesUuid")
        nullableStringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("runtime")
        nullableStringAdapter.toJson(writer, value_.runtime)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("ratingPercentage")
        ratingPercentageAdapter.toJson(writer, value_.ratingPercentage)
        // Written with the same String delegate as id. A value built from an absent key goes out
        // as the fallback string, so a round trip turns an absent key into a present one.
        writer.name("providerVariantId")
        idAdapter.toJson(writer, value_.providerVariantId)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value_.placementTags)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value_.contentSegments)
        writer.name("closedCaptioned")
        booleanAdapter.toJson(writer, value_.closedCaptioned)
        writer.name("subtitled")
        booleanAdapter.toJson(writer, value_.subtitled)
        writer.name("editorialWarningText")
        nullableStringAdapter.toJson(writer, value_.editorialWarningText)
        writer.name("playbackMethod")
        playbackMethodAdapter.toJson(writer, value_.playbackMethod)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("audioDescribed")
        booleanAdapter.toJson(writer, value_.audioDescribed)
        writer.name("streamPosition")
        streamPositionAdapter.toJson(writer, value_.streamPosition)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("mainTitleInfo")
        mainTitleInfoAdapter.toJson(writer, value_.mainTitleInfo)
        writer.name("fanCriticRatings")
        fanCriticRatingsAdapter.toJson(writer, value_.fanCriticRatings)
        writer.name("badging")
        badgingAdapter.toJson(writer, value_.badging)
        writer.name("assetCampaign")
        assetCampaignAdapter.toJson(writer, value_.assetCampaign)
        writer.name("ctaSets")
        ctaSetsAdapter.toJson(writer, value_.ctaSets)
        writer.name("ctasBucket")
        ctasBucketAdapter.toJson(writer, value_.ctasBucket)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 12 for "ShortFormDto" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShortFormDto").append(')') }
}
