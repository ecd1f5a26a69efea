/*
 * Converts episode attribute JSON objects to and from EpisodeAttributesDto with Moshi. At
 * construction, the class asks the supplied Moshi instance for one delegate adapter per distinct
 * value type. Reading matches each key against a fixed table of 71 names, hands the value to the
 * matching delegate, collects results in local variables, and builds the DTO once the object ends.
 * Writing goes the other way, emitting every property under its key in the same order as the name
 * table. Only genreList is enforced on read: a missing or null genreList aborts parsing, while
 * every other key may be absent or null.
 */
package com.dortano.backend.atom.dto

import com.dortano.backend.sections.dto.BadgingDto
import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

/**
 * Holds no state that changes after construction, because the name table and every delegate
 * adapter are resolved once in the property initialisers and then reused by each fromJson and
 * toJson call. The Moshi instance is only read during construction and is not stored. Any
 * qualified Instant adapter, nested DTO adapter or collection adapter it cannot supply makes
 * construction fail instead of failing on the first document.
 */
internal class EpisodeAttributesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EpisodeAttributesDto>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on that order. For example "advisory" is 0, "episodeNumber" is 24 and
     * "isKidsContent" is the last at 70. Inserting a name anywhere except the end shifts every
     * later index, so each branch after it must be renumbered to match. Pre-encoding the names
     * lets the reader match a key without first decoding it into a String.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advisory",
        "alternateLanguageClosedCaptions", "altSeo", "audioDescribed", "badging", "cast", "channel",
        "channelLogoHideValue", "childNodeTypes", "classification", "closedCaptioned",
        "contentSegments", "createdDate", "descLongSeo", "descShortSeo", "deviceAvailabilities",
        "deviceAvailability", "director", "durationMilliseconds", "durationMinutes",
        "durationSeconds", "editorialWarningText", "episodeName", "episodeNameLong",
        "episodeNumber", "facts", "fanCriticRating", "formats", "genreList", "genres", "genreSeo",
        "gracenoteId", "gracenoteSeriesId", "images", "isDownloadable", "isHdAvailable",
        "merlinAlternateId", "merlinId", "merlinSeriesId", "ottCertificate", "pinned",
        "placementTags", "privacyRestrictions", "producer", "programmeUuid", "promotedItem",
        "providerId", "providerSeasonId", "providerSeriesId", "providerVariantId", "runtime",
        "seasonId", "seasonNumber", "sectionNavigation", "seriesId", "seriesName", "slug",
        "sortTitle", "subtitled", "synopsis", "synopsisBrief", "synopsisLong", "targetAudience",
        "title", "titleLong", "titleMedium", "titleMediumSeo", "titleSeo", "uriid", "year",
        "isKidsContent")

    /**
     * The third argument to moshi.adapter only labels the error raised if Moshi cannot find an
     * adapter for this type. It does not limit which fields use the adapter, and it carries
     * through into the names used by the other delegates below.
     */
    private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        AdvisoryDto::class.java), emptySet(), "advisory")

    /**
     * One adapter is shared by every List<String> field, including cast, director, genres,
     * genreSeo, producer, privacyRestrictions and others, although it is labelled with the first
     * field that needs it. Sharing works because the adapter keeps no per-field state.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "alternateLanguageClosedCaptions")

    /**
     * Shared by every plain String field, from altSeo through uriid. The nullable type lets a JSON
     * null become a Kotlin null, not an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "altSeo")

    /**
     * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean adapter, not the
     * primitive one, so an explicit JSON null can be held as null in the Boolean? fields. The
     * primitive adapter would not return null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "audioDescribed")

    private val badgingAdapter: JsonAdapter<BadgingDto?> = moshi.adapter(BadgingDto::class.java,
        emptySet(), "badging")

    private val channelAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(ChannelDto::class.java,
        emptySet(), "channel")

    /**
     * Lookup includes the InstantEpochMillis qualifier, so Moshi must have an adapter registered
     * for Instant under that annotation. The unqualified Instant adapter, if any, is not used. The
     * on-the-wire format of createdDate is whatever that qualified adapter defines.
     */
    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
        setOf(InstantEpochMillis()), "createdDate")

    private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilitiesDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceAvailabilitiesDto::class.java),
        emptySet(), "deviceAvailabilities")

    private val deviceAvailabilityAdapter: JsonAdapter<DeviceAvailabilityDto?> =
        moshi.adapter(DeviceAvailabilityDto::class.java, emptySet(), "deviceAvailability")

    /**
     * Shared by durationMilliseconds, durationMinutes and durationSeconds. Moshi's standard Long
     * adapter reads with nextLong, so a whole number such as 5400000 parses, while a fractional
     * value such as 90.5 fails instead of being rounded.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "durationMilliseconds")

    /**
     * Boxed Int adapter shared by episodeNumber, seasonNumber and year. A number outside the
     * 32-bit range, or a non-integral number, makes the read fail.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "episodeNumber")

    private val factsListAdapter: JsonAdapter<List<FactsDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FactsDto::class.java), emptySet(),
        "facts")

    private val fanCriticRatingListAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java),
        emptySet(), "fanCriticRating")

    /**
     * Keys of the formats object become map keys as strings, and each value is decoded as a
     * FormatDto. The concrete Map implementation, including whether key order is kept, comes from
     * Moshi's map adapter.
     */
    private val formatsMapAdapter: JsonAdapter<Map<String, FormatDto>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, FormatDto::class.java),
        emptySet(), "formats")

    private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java), emptySet(),
        "genreList")

    private val imagesListAdapter: JsonAdapter<List<ImageDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
        "images")

    private val placementTagsListAdapter: JsonAdapter<List<PlacementTagsDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
        emptySet(), "placementTags")

    private val targetAudienceAdapter: JsonAdapter<TargetAudienceDto?> =
        moshi.adapter(TargetAudienceDto::class.java, emptySet(), "targetAudience")

    /**
     * Reads exactly one JSON object, and the reader must be positioned at its opening brace. Every
     * property starts as null, so a key that never appears stays null in the result. genreList is
     * the exception, because the constructor call below rejects it. When a key appears more than
     * once, each occurrence is decoded and the last one wins. Nested objects and arrays are
     * consumed entirely by the delegate adapters, so the loop only ever sees top-level keys.
     */
    public override fun fromJson(reader: JsonReader): EpisodeAttributesDto {
        var advisory: List<AdvisoryDto>? = null
        var alternateLanguageClosedCaptions: List<String>? = null
        var altSeo: String? = null
        var audioDescribed: Boolean? = null
        var badging: BadgingDto? = null
        var cast: List<String>? = null
        var channel: ChannelDto? = null
        var channelLogoHideValue: String? = null
        var childNodeTypes: List<String>? = null
        var classification: List<String>? = null
        var closedCaptioned: Boolean? = null
        var contentSegments: List<String>? = null
        var createdDate: Instant? = null
        var descLongSeo: String? = null
        var descShortSeo: String? = null
        var deviceAvailabilities: List<DeviceAvailabilitiesDto>? = null
        var deviceAvailability: DeviceAvailabilityDto? = null
        var director: List<String>? = null
        var durationMilliseconds: Long? = null
        var durationMinutes: Long? = null
        var durationSeconds: Long? = null
        var editorialWarningText: String? = null
        var episodeName: String? = null
        var episodeNameLong: String? = null
        var episodeNumber: Int? = null
        var facts: List<FactsDto>? = null
        var fanCriticRating: List<FanCriticRatingDto>? = null
        var formats: Map<String, FormatDto>? = null
        var genreList: List<GenreListDto>? = null
        var genres: List<String>? = null
        var genreSeo: List<String>? = null
        var gracenoteId: String? = null
        var gracenoteSeriesId: String? = null
        var images: List<ImageDto>? = null
        var isDownloadable: Boolean? = null
        var isHdAvailable: Boolean? = null
        var merlinAlternateId: String? = null
        var merlinId: String? = null
        var merlinSeriesId: String? = null
        var ottCertificate: String? = null
        var pinned: Boolean? = null
        var placementTags: List<PlacementTagsDto>? = null
        var privacyRestrictions: List<String>? = null
        var producer: List<String>? = null
        var programmeUuid: String? = null
        var promotedItem: Boolean? = null
        var providerId: String? = null
        var providerSeasonId: String? = null
        var providerSeriesId: String? = null
        var providerVariantId: String? = null
        var runtime: String? = null
        var seasonId: String? = null
        var seasonNumber: Int? = null
        var sectionNavigation: String? = null
        var seriesId: String? = null
        var seriesName: String? = null
        var slug: String? = null
        var sortTitle: String? = null
        var subtitled: Boolean? = null
        var synopsis: String? = null
        var synopsisBrief: String? = null
        var synopsisLong: String? = null
        var targetAudience: TargetAudienceDto? = null
        var title: String? = null
        var titleLong: String? = null
        var titleMedium: String? = null
        var titleMediumSeo: String? = null
        var titleSeo: String? = null
        var uriid: String? = null
        var year: Int? = null
        var isKidsContent: Boolean? = null
        // Fails if the next token is not an object, so a top-level array, string or null is
        // rejected here before any delegate runs.
        reader.beginObject()
        // hasNext turns false at the closing brace, which ends the loop. An empty object therefore
        // skips the loop entirely and reaches the constructor with every local still null.
        while (reader.hasNext()) {
            // selectName consumes the key only when it matches an entry in options and returns its
            // index. On no match it returns -1 and leaves the key unread, which is why the unknown
            // branch below must skip the name itself.
            when (reader.selectName(options)) {
                0 -> advisory = advisoryAdapter.fromJson(reader)
                // cast, childNodeTypes, classification and other string-list keys reuse this same
                // adapter. Only the variable assigned in each branch tells them apart.
                1 -> alternateLanguageClosedCaptions = stringListAdapter.fromJson(reader)
                2 -> altSeo = stringAdapter.fromJson(reader)
                3 -> audioDescribed = booleanAdapter.fromJson(reader)
                4 -> badging = badgingAdapter.fromJson(reader)
                5 -> cast = stringListAdapter.fromJson(reader)
                6 -> channel = channelAdapter.fromJson(reader)
                7 -> channelLogoHideValue = stringAdapter.fromJson(reader)
                8 -> childNodeTypes = stringListAdapter.fromJson(reader)
                9 -> classification = stringListAdapter.fromJson(reader)
                10 -> closedCaptioned = booleanAdapter.fromJson(reader)
                11 -> contentSegments = stringListAdapter.fromJson(reader)
                12 -> createdDate = instantAdapter.fromJson(reader)
                13 -> descLongSeo = stringAdapter.fromJson(reader)
                14 -> descShortSeo = stringAdapter.fromJson(reader)
                15 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
                16 -> deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
                17 -> director = stringListAdapter.fromJson(reader)
                18 -> durationMilliseconds = longAdapter.fromJson(reader)
                // Uses the same Long adapter as durationMilliseconds, so durationMinutes,
                // durationSeconds and durationMilliseconds are each kept exactly as sent. Nothing
                // here converts one unit into another or checks that they agree.
                19 -> durationMinutes = longAdapter.fromJson(reader)
                20 -> durationSeconds = longAdapter.fromJson(reader)
                21 -> editorialWarningText = stringAdapter.fromJson(reader)
                22 -> episodeName = stringAdapter.fromJson(reader)
                23 -> episodeNameLong = stringAdapter.fromJson(reader)
                24 -> episodeNumber = integerAdapter.fromJson(reader)
                25 -> facts = factsListAdapter.fromJson(reader)
                26 -> fanCriticRating = fanCriticRatingListAdapter.fromJson(reader)
                27 -> formats = formatsMapAdapter.fromJson(reader)
                // genreList is the only key whose explicit JSON null is rejected, with the
                // exception from MoshiUtil.unexpectedNull naming the property and the reader's
                // current path. Every other branch simply stores the null.
                28 -> genreList = genreListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("genreList",
                        "genreList", reader)
                29 -> genres = stringListAdapter.fromJson(reader)
                30 -> genreSeo = stringListAdapter.fromJson(reader)
                31 -> gracenoteId = stringAdapter.fromJson(reader)
                32 -> gracenoteSeriesId = stringAdapter.fromJson(reader)
                33 -> images = imagesListAdapter.fromJson(reader)
                34 -> isDownloadable = booleanAdapter.fromJson(reader)
                35 -> isHdAvailable = booleanAdapter.fromJson(reader)
                36 -> merlinAlternateId = stringAdapter.fromJson(reader)
                37 -> merlinId = stringAdapter.fromJson(reader)
                38 -> merlinSeriesId = stringAdapter.fromJson(reader)
                39 -> ottCertificate = stringAdapter.fromJson(reader)
                40 -> pinned = booleanAdapter.fromJson(reader)
                41 -> placementTags = placementTagsListAdapter.fromJson(reader)
                42 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                43 -> producer = stringListAdapter.fromJson(reader)
                44 -> programmeUuid = stringAdapter.fromJson(reader)
                45 -> promotedItem = booleanAdapter.fromJson(reader)
                46 -> providerId = stringAdapter.fromJson(reader)
                47 -> providerSeasonId = stringAdapter.fromJson(reader)
                48 -> providerSeriesId = stringAdapter.fromJson(reader)
                49 -> providerVariantId = stringAdapter.fromJson(reader)
                50 -> runtime = stringAdapter.fromJson(reader)
                51 -> seasonId = stringAdapter.fromJson(reader)
                52 -> seasonNumber = integerAdapter.fromJson(reader)
                53 -> sectionNavigation = stringAdapter.fromJson(reader)
                54 -> seriesId = stringAdapter.fromJson(reader)
                55 -> seriesName = stringAdapter.fromJson(reader)
                56 -> slug = stringAdapter.fromJson(reader)
                57 -> sortTitle = stringAdapter.fromJson(reader)
                58 -> subtitled = booleanAdapter.fromJson(reader)
                59 -> synopsis = stringAdapter.fromJson(reader)
                60 -> synopsisBrief = stringAdapter.fromJson(reader)
                61 -> synopsisLong = stringAdapter.fromJson(reader)
                62 -> targetAudience = targetAudienceAdapter.fromJson(reader)
                63 -> title = stringAdapter.fromJson(reader)
                64 -> titleLong = stringAdapter.fromJson(reader)
                65 -> titleMedium = stringAdapter.fromJson(reader)
                66 -> titleMediumSeo = stringAdapter.fromJson(reader)
                67 -> titleSeo = stringAdapter.fromJson(reader)
                68 -> uriid = stringAdapter.fromJson(reader)
                69 -> year = integerAdapter.fromJson(reader)
                // Index 70 is the final entry in options. A new name added after it would take 71
                // and needs a matching branch here.
                70 -> isKidsContent = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name first is required because selectName did not consume it.
                    // skipValue then discards the whole value, including any nested object or
                    // array, so unknown keys with structured values are tolerated and leave the
                    // reader on the next key or the closing brace.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. After it the reader sits on whatever follows the object,
        // which is where a caller reading an enclosing array or object expects it to be.
        reader.endObject()
        // Every local is passed through unchanged except genreList. If the key never appeared,
        // MoshiUtil.missingProperty produces an exception that is thrown before the DTO exists. So
        // a document with no genreList never yields a partially built object, even though all
        // other fields may be null.
        return EpisodeAttributesDto(
            advisory = advisory,
            alternateLanguageClosedCaptions = alternateLanguageClosedCaptions,
            altSeo = altSeo,
            audioDescribed = audioDescribed,
            badging = badging,
            cast = cast,
            channel = channel,
            channelLogoHideValue = channelLogoHideValue,
            childNodeTypes = childNodeTypes,
            classification = classification,
            closedCaptioned = closedCaptioned,
            contentSegments = contentSegments,
            createdDate = createdDate,
            descLongSeo = descLongSeo,
            descShortSeo = descShortSeo,
            deviceAvailabilities = deviceAvailabilities,
            deviceAvailability = deviceAvailability,
            director = director,
            durationMilliseconds = durationMilliseconds,
            durationMinutes = durationMinutes,
            durationSeconds = durationSeconds,
            editorialWarningText = editorialWarningText,
            episodeName = episodeName,
            episodeNameLong = episodeNameLong,
            episodeNumber = episodeNumber,
            facts = facts,
            fanCriticRating = fanCriticRating,
            formats = formats,
            genreList = genreList ?: throw MoshiUtil.missingProperty("genreList", "genreList", reader),
            genres = genres,
            genreSeo = genreSeo,
            gracenoteId = gracenoteId,
            gracenoteSeriesId = gracenoteSeriesId,
            images = images,
            isDownloadable = isDownloadable,
            isHdAvailable = isHdAvailable,
            merlinAlternateId = merlinAlternateId,
            merlinId = merlinId,
            merlinSeriesId = merlinSeriesId,
            ottCertificate = ottCertificate,
            pinned = pinned,
            placementTags = placementTags,
            privacyRestrictions = privacyRestrictions,
            producer = producer,
            programmeUuid = programmeUuid,
            promotedItem = promotedItem,
            providerId = providerId,
            providerSeasonId = providerSeasonId,
            providerSeriesId = providerSeriesId,
            providerVariantId = providerVariantId,
            runtime = runtime,
            seasonId = seasonId,
            seasonNumber = seasonNumber,
            sectionNavigation = sectionNavigation,
            seriesId = seriesId,
            seriesName = seriesName,
            slug = slug,
            sortTitle = sortTitle,
            subtitled = subtitled,
            synopsis = synopsis,
            synopsisBrief = synopsisBrief,
            synopsisLong = synopsisLong,
            targetAudience = targetAudience,
            title = title,
            titleLong = titleLong,
            titleMedium = titleMedium,
            titleMediumSeo = titleMediumSeo,
            titleSeo = titleSeo,
            uriid = uriid,
            year = year,
            isKidsContent = isKidsContent
        )
    }

    /**
     * Writes one JSON object containing all 71 properties in the same order as the options table,
     * so reading this output back hits the branches in index order. A null DTO is refused
     * outright. Callers that need to write null must use the nullSafe wrapper, as the message
     * says.
     */
    public override fun toJson(writer: JsonWriter, value: EpisodeAttributesDto?): Unit {
        // The value parameter is nullable only because of the JsonAdapter signature. This adapter
        // does not write a JSON null itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names and values below are written one after another, so each writer.name call must be
        // followed by exactly one value from a delegate. A missing value leaves the writer
        // expecting one and makes the next name call fail.
        writer.beginObject()
        // Null properties are passed to the delegates as is. Whether the key then appears with a
        // null value or is dropped depends on the writer's serializeNulls setting, since Moshi
        // discards a pending name when a null is written with that setting off.
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value.advisory)

        writer.name("alternateLanguageClosedCaptions")
        stringListAdapter.toJson(writer, value.alternateLanguageClosedCaptions)

        writer.name("altSeo")
        stringAdapter.toJson(writer, value.altSeo)

        writer.name("audioDescribed")
        booleanAdapter.toJson(writer, value.audioDescribed)

        writer.name("badging")
        badgingAdapter.toJson(writer, value.badging)

        writer.name("cast")
        stringListAdapter.toJson(writer, value.cast)

        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)

        writer.name("channelLogoHideValue")
        stringAdapter.toJson(writer, value.channelLogoHideValue)

        writer.name("childNodeTypes")
        stringListAdapter.toJson(writer, value.childNodeTypes)

        writer.name("classification")
        stringListAdapter.toJson(writer, value.classification)

        writer.name("closedCaptioned")
        booleanAdapter.toJson(writer, value.closedCaptioned)

        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value.contentSegments)

        writer.name("createdDate")
        // Output uses the same InstantEpochMillis-qualified adapter as parsing, so createdDate is
        // written in the form that fromJson reads back.
        instantAdapter.toJson(writer, value.createdDate)

        writer.name("descLongSeo")
        stringAdapter.toJson(writer, value.descLongSeo)

        writer.name("descShortSeo")
        stringAdapter.toJson(writer, value.descShortSeo)

        writer.name("deviceAvailabilities")
        deviceAvailabilitiesAdapter.toJson(writer, value.deviceAvailabilities)

        writer.name("deviceAvailability")
        deviceAvailabilityAdapter.toJson(writer, value.deviceAvailability)

        writer.name("director")
        stringListAdapter.toJson(writer, value.director)

        writer.name("durationMilliseconds")
        // The three duration fields are written independently from their stored values. No unit is
        // derived from another, so a DTO holding only durationMilliseconds emits the other two as
        // nulls, or leaves them out entirely, depending on serializeNulls.
        longAdapter.toJson(writer, value.durationMilliseconds)

        writer.name("durationMinutes")
        longAdapter.toJson(writer, value.durationMinutes)

        writer.name("durationSeconds")
        longAdapter.toJson(writer, value.durationSeconds)

        writer.name("editorialWarningText")
        stringAdapter.toJson(writer, value.editorialWarningText)

        writer.name("episodeName")
        stringAdapter.toJson(writer, value.episodeName)

        writer.name("episodeNameLong")
        stringAdapter.toJson(writer, value.episodeNameLong)

        writer.name("episodeNumber")
        integerAdapter.toJson(writer, value.episodeNumber)

        writer.name("facts")
        factsListAdapter.toJson(writer, value.facts)

        writer.name("fanCriticRating")
        fanCriticRatingListAdapter.toJson(writer, value.fanCriticRating)

        writer.name("formats")
        // Map entries are written as a nested JSON object whose keys are the map's String keys.
        // Entry order follows the map's own iteration order.
        formatsMapAdapter.toJson(writer, value.formats)

        writer.name("genreList")
        // Unlike reading, writing does not check genreList for null. The value is handed straight
        // to the list adapter, so any check depends on the DTO's property type.
        genreListAdapter.toJson(writer, value.genreList)

        writer.name("genres")
        stringListAdapter.toJson(writer, value.genres)

        writer.name("genreSeo")
        stringListAdapter.toJson(writer, value.genreSeo)

        writer.name("gracenoteId")
        stringAdapter.toJson(writer, value.gracenoteId)

        writer.name("gracenoteSeriesId")
        stringAdapter.toJson(writer, value.gracenoteSeriesId)

        writer.name("images")
        imagesListAdapter.toJson(writer, value.images)

        writer.name("isDownloadable")
        booleanAdapter.toJson(writer, value.isDownloadable)

        writer.name("isHdAvailable")
        booleanAdapter.toJson(writer, value.isHdAvailable)

        writer.name("merlinAlternateId")
        stringAdapter.toJson(writer, value.merlinAlternateId)

        writer.name("merlinId")
        stringAdapter.toJson(writer, value.merlinId)

        writer.name("merlinSeriesId")
        stringAdapter.toJson(writer, value.merlinSeriesId)

        writer.name("ottCertificate")
        stringAdapter.toJson(writer, value.ottCertificate)

        writer.name("pinned")
        booleanAdapter.toJson(writer, value.pinned)

        writer.name("placementTags")
        placementTagsListAdapter.toJson(writer, value.placementTags)

        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value.privacyRestrictions)

        writer.name("producer")
        stringListAdapter.toJson(writer, value.producer)

        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value.programmeUuid)

        writer.name("promotedItem")
        booleanAdapter.toJson(writer, value.promotedItem)

        writer.name("providerId")
        stringAdapter.toJson(writer, value.providerId)

        writer.name("providerSeasonId")
        stringAdapter.toJson(writer, value.providerSeasonId)

        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value.providerSeriesId)

        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value.providerVariantId)

        writer.name("runtime")
        stringAdapter.toJson(writer, value.runtime)

        writer.name("seasonId")
        stringAdapter.toJson(writer, value.seasonId)

        writer.name("seasonNumber")
        integerAdapter.toJson(writer, value.seasonNumber)

        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value.sectionNavigation)

        writer.name("seriesId")
        stringAdapter.toJson(writer, value.seriesId)

        writer.name("seriesName")
        stringAdapter.toJson(writer, value.seriesName)

        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)

        writer.name("sortTitle")
        stringAdapter.toJson(writer, value.sortTitle)

        writer.name("subtitled")
        booleanAdapter.toJson(writer, value.subtitled)

        writer.name("synopsis")
        stringAdapter.toJson(writer, value.synopsis)

        writer.name("synopsisBrief")
        stringAdapter.toJson(writer, value.synopsisBrief)

        writer.name("synopsisLong")
        stringAdapter.toJson(writer, value.synopsisLong)

        writer.name("targetAudience")
        targetAudienceAdapter.toJson(writer, value.targetAudience)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("titleLong")
        stringAdapter.toJson(writer, value.titleLong)

        writer.name("titleMedium")
        stringAdapter.toJson(writer, value.titleMedium)

        writer.name("titleMediumSeo")
        stringAdapter.toJson(writer, value.titleMediumSeo)

        writer.name("titleSeo")
        stringAdapter.toJson(writer, value.titleSeo)

        writer.name("uriid")
        stringAdapter.toJson(writer, value.uriid)

        writer.name("year")
        integerAdapter.toJson(writer, value.year)

        writer.name("isKidsContent")
        // isKidsContent is written last to match its last position in options. A new property
        // should be added at the end here and there, so the key order of the output keeps matching
        // the read indices.
        booleanAdapter.toJson(writer, value.isKidsContent)

        // Closes the object opened at the start. Every name written above must have received its
        // value by this point, or the writer reports an incomplete object.
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 20 for EpisodeAttributesDto and 1 for the closing parenthesis. So the builder
     * never has to grow.
     */
    public override fun toString(): String = buildString(42) {
        // The returned text names the target DTO type. It shows up when this adapter is printed,
        // for example in Moshi error messages or debug logging.
        append("GeneratedJsonAdapter(").append("EpisodeAttributesDto").append(')')
    }
}
