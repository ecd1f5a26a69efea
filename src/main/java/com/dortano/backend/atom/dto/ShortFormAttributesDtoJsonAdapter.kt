/*
 * Converts JSON objects to and from ShortFormAttributesDto using Moshi. When it is built, it
 * fetches one delegate adapter per value type from the supplied Moshi, and fields of the same type
 * share one delegate. fromJson matches each key by its position in a fixed name table, hands the
 * value to the matching delegate, skips keys it does not know, and builds the DTO once the object
 * closes. toJson writes all 44 keys in that same fixed order, whether or not their values are
 * null. The only state kept between calls is the name table and the delegates created at
 * construction.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

/**
 * These suppressions silence lint rules that the numbered when branches, the long field lists and
 * the two long methods would otherwise trigger.
 */
@Suppress("MagicNumber", "LongMethod", "LongParameterList", "ComplexMethod")
internal class ShortFormAttributesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortFormAttributesDto>() {
    /**
     * The position of each name is the number selectName returns, and the when branches in
     * fromJson depend on it: "durationSeconds" is at position 13, so branch 13 fills
     * durationSeconds. Inserting or removing a name shifts every later position, so this list and
     * the branches must change together. Keys are matched as exact strings, so "Title" returns -1
     * and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advisory", "audioDescribed", "cast", "channel",
            "childNodeTypes", "classification", "closedCaptioned", "contentSegments", "createdDate",
            "deviceAvailabilities", "deviceAvailability", "durationMilliseconds", "durationMinutes",
            "durationSeconds", "fanCriticRating", "formats", "genreList", "genres", "images", "mainTitleInfo",
            "merlinAlternateId", "merlinId", "ottCertificate", "pdpCollections", "pinned", "autoplay",
            "placementTags", "privacyRestrictions", "programmeUuid", "promotedItem", "providerId",
            "providerVariantId", "renderHint", "runtime", "seriesUuid", "slug", "synopsisLong", "synopsisShort",
            "targetAudience", "title", "titleMedium", "titleSeo", "uriid", "isKidsContent")

    /**
     * The third argument names the first field that uses a delegate; several delegates below also
     * serve other fields with the same type.
     */
    private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java), emptySet(),
            "advisory")

    /**
     * The boxed Boolean class lets JSON null map to a null field instead of being rejected as a
     * primitive. This one delegate serves audioDescribed, closedCaptioned, pinned, autoplay,
     * promotedItem and isKidsContent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "audioDescribed")

    /**
     * A single List<String> delegate serves cast, childNodeTypes, classification, contentSegments,
     * genres and privacyRestrictions.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cast")

    private val channelAdapter: JsonAdapter<ChannelDto?> =
            moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    /**
     * The InstantEpochMillis qualifier makes Moshi look up an Instant adapter registered for that
     * qualifier rather than a plain Instant adapter. The wire form of createdDate is whatever that
     * registered adapter defines.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
            setOf(InstantEpochMillis()), "createdDate")

    private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilitiesDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DeviceAvailabilitiesDto::class.java),
            emptySet(), "deviceAvailabilities")

    /**
     * deviceAvailability holds a single object and deviceAvailabilities holds a list; they are
     * separate keys and neither is filled from the other.
     */
    private val deviceAvailabilityAdapter: JsonAdapter<DeviceAvailabilityDto?> =
            moshi.adapter(DeviceAvailabilityDto::class.java, emptySet(), "deviceAvailability")

    /**
     * A boxed Long, shared by the three duration fields, so each may be null independently.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "durationMilliseconds")

    private val fanCriticRatingAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java), emptySet(),
            "fanCriticRating")

    /**
     * Reads a JSON object with arbitrary string keys, decoding each value as a FormatDto.
     */
    private val formatsAdapter: JsonAdapter<Map<String, FormatDto>?> = moshi.adapter(Types.newParameterizedType(
            Map::class.java, String::class.java, FormatDto::class.java), emptySet(), "formats")

    private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java), emptySet(),
            "genreList")

    private val imagesAdapter: JsonAdapter<List<ImageDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "images")

    private val mainTitleInfoAdapter: JsonAdapter<List<MainTitleInfoDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MainTitleInfoDto::class.java), emptySet(),
            "mainTitleInfo")

    /**
     * Serves 16 string fields, from merlinAlternateId through uriid, so changing it changes how
     * all of them are read and written.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "merlinAlternateId")

    private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java), emptySet(),
            "placementTags")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
            moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    private val targetAudienceAdapter: JsonAdapter<TargetAudienceDto?> =
            moshi.adapter(TargetAudienceDto::class.java, emptySet(), "targetAudience")

    /**
     * Every field starts as null and stays null when its key is absent. If a key appears twice,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ShortFormAttributesDto {
        var advisory: List<AdvisoryDto>? = null
        var audioDescribed: Boolean? = null
        var cast: List<String>? = null
        var channel: ChannelDto? = null
        var childNodeTypes: List<String>? = null
        var classification: List<String>? = null
        var closedCaptioned: Boolean? = null
        var contentSegments: List<String>? = null
        var createdDate: Instant? = null
        var deviceAvailabilities: List<DeviceAvailabilitiesDto>? = null
        var deviceAvailability: DeviceAvailabilityDto? = null
        var durationMilliseconds: Long? = null
        var durationMinutes: Long? = null
        var durationSeconds: Long? = null
        var fanCriticRating: List<FanCriticRatingDto>? = null
        var formats: Map<String, FormatDto>? = null
        var genreList: List<GenreListDto>? = null
        var genres: List<String>? = null
        var images: List<ImageDto>? = null
        var mainTitleInfo: List<MainTitleInfoDto>? = null
        var merlinAlternateId: String? = null
        var merlinId: String? = null
        var ottCertificate: String? = null
        var pdpCollections: String? = null
        var pinned: Boolean? = null
        var autoplay: Boolean? = null
        var placementTags: List<PlacementTagsDto>? = null
        var privacyRestrictions: List<String>? = null
        var programmeUuid: String? = null
        var promotedItem: Boolean? = null
        var providerId: String? = null
        var providerVariantId: String? = null
        var renderHint: RenderHintDto? = null
        var runtime: String? = null
        var seriesUuid: String? = null
        var slug: String? = null
        var synopsisLong: String? = null
        var synopsisShort: String? = null
        var targetAudience: TargetAudienceDto? = null
        var title: String? = null
        var titleMedium: String? = null
        var titleSeo: String? = null
        var uriid: String? = null
        var isKidsContent: Boolean? = null
        // beginObject throws if the next token is not the start of an object, so a JSON array or a
        // bare value never produces a DTO.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches. On -1 the name is still pending,
            // which is why the unknown branch must skip it before skipping its value.
            when (reader.selectName(options)) {
                0 -> {
                    advisory = advisoryAdapter.fromJson(reader)
                }
                1 -> {
                    // Each delegate consumes exactly one value. If the JSON type is wrong, such as
                    // "audioDescribed": "yes", the delegate throws and the whole read fails, with
                    // no DTO returned.
                    audioDescribed = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    cast = stringListAdapter.fromJson(reader)
                }
                3 -> {
                    channel = channelAdapter.fromJson(reader)
                }
                4 -> {
                    childNodeTypes = stringListAdapter.fromJson(reader)
                }
                5 -> {
                    classification = stringListAdapter.fromJson(reader)
                }
                6 -> {
                    closedCaptioned = booleanAdapter.fromJson(reader)
                }
                7 -> {
                    contentSegments = stringListAdapter.fromJson(reader)
                }
                8 -> {
                    // The qualified delegate chosen at construction decides how createdDate is
                    // parsed; a form it does not accept makes the read throw.
                    createdDate = instantAdapter.fromJson(reader)
                }
                9 -> {
                    deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
                }
                10 -> {
                    deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
                }
                11 -> {
                    // The three duration keys are stored as read, with no cross-check or
                    // conversion. For {"durationMinutes": 2, "durationSeconds": 90}, the DTO gets
                    // durationMinutes 2, durationSeconds 90 and a null durationMilliseconds.
                    durationMilliseconds = longAdapter.fromJson(reader)
                }
                12 -> {
                    durationMinutes = longAdapter.fromJson(reader)
                }
                13 -> {
                    durationSeconds = longAdapter.fromJson(reader)
                }
                14 -> {
                    fanCriticRating = fanCriticRatingAdapter.fromJson(reader)
                }
                15 -> {
                    formats = formatsAdapter.fromJson(reader)
                }
                16 -> {
                    genreList = genreListAdapter.fromJson(reader)
                }
                17 -> {
                    genres = stringListAdapter.fromJson(reader)
                }
                18 -> {
                    images = imagesAdapter.fromJson(reader)
                }
                19 -> {
                    mainTitleInfo = mainTitleInfoAdapter.fromJson(reader)
                }
                20 -> {
                    merlinAlternateId = stringAdapter.fromJson(reader)
                }
                21 -> {
                    merlinId = stringAdapter.fromJson(reader)
                }
                22 -> {
                    ottCertificate = stringAdapter.fromJson(reader)
                }
                23 -> {
                    pdpCollections = stringAdapter.fromJson(reader)
                }
                24 -> {
                    pinned = booleanAdapter.fromJson(reader)
                }
                25 -> {
                    autoplay = booleanAdapter.fromJson(reader)
                }
                26 -> {
                    placementTags = placementTagsAdapter.fromJson(reader)
                }
                27 -> {
                    privacyRestrictions = stringListAdapter.fromJson(reader)
                }
                28 -> {
                    programmeUuid = stringAdapter.fromJson(reader)
                }
                29 -> {
                    promotedItem = booleanAdapter.fromJson(reader)
                }
                30 -> {
                    providerId = stringAdapter.fromJson(reader)
                }
                31 -> {
                    providerVariantId = stringAdapter.fromJson(reader)
                }
                32 -> {
                    renderHint = renderHintAdapter.fromJson(reader)
                }
                33 -> {
                    runtime = stringAdapter.fromJson(reader)
                }
                34 -> {
                    seriesUuid = stringAdapter.fromJson(reader)
                }
                35 -> {
                    slug = stringAdapter.fromJson(reader)
                }
                36 -> {
                    synopsisLong = stringAdapter.fromJson(reader)
                }
                37 -> {
                    synopsisShort = stringAdapter.fromJson(reader)
                }
                38 -> {
                    targetAudience = targetAudienceAdapter.fromJson(reader)
                }
                39 -> {
                    title = stringAdapter.fromJson(reader)
                }
                40 -> {
                    titleMedium = stringAdapter.fromJson(reader)
                }
                41 -> {
                    titleSeo = stringAdapter.fromJson(reader)
                }
                42 -> {
                    uriid = stringAdapter.fromJson(reader)
                }
                43 -> {
                    // Index 43 is the last entry in the name table, which holds 44 names in total.
                    isKidsContent = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, including nested arrays or objects,
                    // so the next loop pass starts at the following name.
                    reader.skipValue()
                }
            }
        }
        // This closes the object opened by beginObject. Any keys outside the name table have
        // already been dropped and are not part of the DTO.
        reader.endObject()
        // Every field is passed through as it was read, including null.
        return ShortFormAttributesDto(
            advisory = advisory,
            audioDescribed = audioDescribed,
            cast = cast,
            channel = channel,
            childNodeTypes = childNodeTypes,
            classification = classification,
            closedCaptioned = closedCaptioned,
            contentSegments = contentSegments,
            createdDate = createdDate,
            deviceAvailabilities = deviceAvailabilities,
            deviceAvailability = deviceAvailability,
            durationMilliseconds = durationMilliseconds,
            durationMinutes = durationMinutes,
            durationSeconds = durationSeconds,
            fanCriticRating = fanCriticRating,
            formats = formats,
            genreList = genreList,
            genres = genres,
            images = images,
            mainTitleInfo = mainTitleInfo,
            merlinAlternateId = merlinAlternateId,
            merlinId = merlinId,
            ottCertificate = ottCertificate,
            pdpCollections = pdpCollections,
            pinned = pinned,
            autoplay = autoplay,
            placementTags = placementTags,
            privacyRestrictions = privacyRestrictions,
            programmeUuid = programmeUuid,
            promotedItem = promotedItem,
            providerId = providerId,
            providerVariantId = providerVariantId,
            renderHint = renderHint,
            runtime = runtime,
            seriesUuid = seriesUuid,
            slug = slug,
            synopsisLong = synopsisLong,
            synopsisShort = synopsisShort,
            targetAudience = targetAudience,
            title = title,
            titleMedium = titleMedium,
            titleSeo = titleSeo,
            uriid = uriid,
            isKidsContent = isKidsContent
        )
    }

    /**
     * writer.run lets beginObject, name and endObject below act on this writer without repeating
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: ShortFormAttributesDto?): Unit = writer.run {
        // A null DTO throws instead of writing JSON null; callers that need null support wrap this
        // adapter as the message says.
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        // The key strings here repeat the name table in the same order, so renaming a key means
        // changing both places. Reading this output back hits branches 0 to 43 in sequence.
        name("advisory")
        // A null field is still handed to its delegate after its name is written. How it appears
        // in the output depends on that delegate's null handling and the writer's settings.
        advisoryAdapter.toJson(writer, value_.advisory)
        name("audioDescribed")
        booleanAdapter.toJson(writer, value_.audioDescribed)
        name("cast")
        stringListAdapter.toJson(writer, value_.cast)
        name("channel")
        channelAdapter.toJson(writer, value_.channel)
        name("childNodeTypes")
        stringListAdapter.toJson(writer, value_.childNodeTypes)
        name("classification")
        stringListAdapter.toJson(writer, value_.classification)
        name("closedCaptioned")
        booleanAdapter.toJson(writer, value_.closedCaptioned)
        name("contentSegments")
        stringListAdapter.toJson(writer, value_.contentSegments)
        name("createdDate")
        instantAdapter.toJson(writer, value_.createdDate)
        name("deviceAvailabilities")
        deviceAvailabilitiesAdapter.toJson(writer, value_.deviceAvailabilities)
        name("deviceAvailability")
        deviceAvailabilityAdapter.toJson(writer, value_.deviceAvailability)
        name("durationMilliseconds")
        longAdapter.toJson(writer, value_.durationMilliseconds)
        name("durationMinutes")
        longAdapter.toJson(writer, value_.durationMinutes)
        name("durationSeconds")
        longAdapter.toJson(writer, value_.durationSeconds)
        name("fanCriticRating")
        fanCriticRatingAdapter.toJson(writer, value_.fanCriticRating)
        name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        name("genres")
        stringListAdapter.toJson(writer, value_.genres)
        name("images")
        imagesAdapter.toJson(writer, value_.images)
        name("mainTitleInfo")
        mainTitleInfoAdapter.toJson(writer, value_.mainTitleInfo)
        name("merlinAlternateId")
        stringAdapter.toJson(writer, value_.merlinAlternateId)
        name("merlinId")
        stringAdapter.toJson(writer, value_.merlinId)
        name("ottCertificate")
        stringAdapter.toJson(writer, value_.ottCertificate)
        name("pdpCollections")
        stringAdapter.toJson(writer, value_.pdpCollections)
        name("pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        name("autoplay")
        booleanAdapter.toJson(writer, value_.autoplay)
        name("placementTags")
        placementTagsAdapter.toJson(writer, value_.placementTags)
        name("privacyRestrictions")
        stringListAdapter.toJson(writer, value_.privacyRestrictions)
        name("programmeUuid")
        stringAdapter.toJson(writer, value_.programmeUuid)
        name("promotedItem")
        booleanAdapter.toJson(writer, value_.promotedItem)
        name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        name("runtime")
        stringAdapter.toJson(writer, value_.runtime)
        name("seriesUuid")
        stringAdapter.toJson(writer, value_.seriesUuid)
        name("slug")
        stringAdapter.toJson(writer, value_.slug)
        name("synopsisLong")
        stringAdapter.toJson(writer, value_.synopsisLong)
        name("synopsisShort")
        stringAdapter.toJson(writer, value_.synopsisShort)
        name("targetAudience")
        targetAudienceAdapter.toJson(writer, value_.targetAudience)
        name("title")
        stringAdapter.toJson(writer, value_.title)
        name("titleMedium")
        stringAdapter.toJson(writer, value_.titleMedium)
        name("titleSeo")
        stringAdapter.toJson(writer, value_.titleSeo)
        name("uriid")
        stringAdapter.toJson(writer, value_.uriid)
        name("isKidsContent")
        booleanAdapter.toJson(writer, value_.isKidsContent)
        // This closes the object started by beginObject. Because every key is always written, a
        // DTO read from input with only a few keys comes back out with all 44 names.
        endObject()
    }

    /**
     * Returns a fixed label instead of the default object identity, so this adapter is
     * recognisable when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ShortFormAttributesDto)"
}
