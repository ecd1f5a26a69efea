/*
 * Converts between one JSON object with up to 72 known keys and a LinearChannelEventAttributesDto,
 * using Moshi's streaming reader and writer. The constructor asks the supplied Moshi instance for
 * one delegate adapter per distinct value type and qualifier set. Reading and writing both send
 * every property through those shared delegates. fromJson matches each incoming key to a fixed
 * name table by index, keeps the last value seen for each key, skips unlisted keys and builds the
 * DTO once the object closes. Nothing is required, so absent keys become null. toJson names all 72
 * keys in the table's order and leaves it to the writer's null policy whether null properties
 * appear.
 */
package com.dortano.backend.atom.dto

import com.dortano.backend.sections.dto.BadgingDto
import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.dortano.core.moshi.adapters.DurationSeconds
import com.dortano.core.moshi.adapters.DurationMinutes
import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Duration
import java.time.Instant

/**
 * Keeps no state between calls. Every delegate below is resolved once in the constructor and then
 * reused by fromJson and toJson. Moshi throws when it cannot supply an adapter for a requested
 * type and qualifier set, so a missing qualifier adapter shows up when this class is built, not on
 * the first read.
 */
internal class LinearChannelEventAttributesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinearChannelEventAttributesDto>() {
    /**
     * Position in this table is the contract with the when in fromJson. selectName returns the
     * index of the matched name, so inserting, removing or reordering an entry shifts every later
     * branch and sends values into the wrong variables. For example, createdDate is entry 13 and
     * reaches the instant branch, while an unlisted key yields -1. Names match whole, so eventId
     * never matches eventIds, and deviceAvailability never matches deviceAvailabilities.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advisory",
        "airingType",
        "audioDescribed",
        "badging",
        "cast",
        "channel",
        "channelType",
        "serviceKey",
        "childNodeTypes",
        "classification",
        "closedCaptioned",
        "collectionPdp",
        "contentSegments",
        "createdDate",
        "deviceAvailabilities",
        "deviceAvailability",
        "director",
        "durationMilliseconds",
        "durationMinutes",
        "durationSeconds",
        "displayStartTime",
        "episodeNameLong",
        "episodeNumber",
        "eventIds",
        "eventId",
        "eventLinks",
        "exploreEnabled",
        "fanCriticRating",
        "formats",
        "genreList",
        "genres",
        "gracenoteId",
        "images",
        "league",
        "merlinAlternateId",
        "merlinId",
        "ottCertificate",
        "pinned",
        "placementTags",
        "privacyRestrictions",
        "producer",
        "programmeUuid",
        "promotedItem",
        "providerId",
        "providerName",
        "providerVariantId",
        "runtime",
        "seasonUuid",
        "seasonNumber",
        "sectionNavigation",
        "slug",
        "startTimeEpoch",
        "sortTitle",
        "subtitled",
        "synopsis",
        "synopsisBrief",
        "synopsisLong",
        "synopsisShort",
        "tagline",
        "targetAudience",
        "title",
        "titleBrief",
        "titleLong",
        "titleMedium",
        "uriid",
        "venueCity",
        "venueCountry",
        "venueName",
        "year",
        "isKidsContent",
        "hasAudioDescription",
        "hasSubtitles",
    )

    /**
     * The list type is built on MutableList, which is java.util.List at runtime, so Moshi's
     * collection adapter handles it and returns null for a JSON null. The last argument only
     * labels the property in Moshi's lookup error messages.
     */
    private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, AdvisoryDto::class.java), emptySet(), "advisory")

    /**
     * A single String delegate serves every plain string key, from airingType to venueName. The
     * adapter depends only on type and qualifiers, so the airingType label does not tie it to that
     * key. Moshi reads a JSON number here as its text, but a boolean, array or object fails.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "airingType")

    /**
     * Resolved for the boxed java.lang.Boolean rather than the primitive, so an explicit JSON null
     * is stored as null instead of failing. The Long and Int delegates below work the same way.
     * This one is shared by the nine boolean keys, from audioDescribed to hasSubtitles.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "audioDescribed")

    /**
     * Nested DTO delegates such as this one come from whatever the Moshi instance provides for
     * that class. How they treat null, unknown keys or bad values is up to them, and any exception
     * they throw aborts the whole read or write here.
     */
    private val badgingAdapter: JsonAdapter<BadgingDto?> =
        moshi.adapter(BadgingDto::class.java, emptySet(), "badging")

    /**
     * One List<String> delegate serves cast, childNodeTypes, classification, contentSegments,
     * director, eventIds, genres, privacyRestrictions and producer.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "cast")

    private val channelAdapter: JsonAdapter<ChannelDto?> =
        moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    /**
     * Carries the InstantEpochMillis qualifier, so Moshi looks up the adapter registered for that
     * qualifier instead of a plain Instant adapter. createdDate is read and written only through
     * it.
     */
    private val instantAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, setOf(InstantEpochMillis()), "createdDate")

    private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilitiesDto>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, DeviceAvailabilitiesDto::class.java),
        emptySet(),
        "deviceAvailabilities"
    )

    /**
     * The singular and plural device availability keys are separate properties with different
     * types. Neither is derived from the other here, and both can be present at once.
     */
    private val deviceAvailabilityAdapter: JsonAdapter<DeviceAvailabilityDto?> =
        moshi.adapter(DeviceAvailabilityDto::class.java, emptySet(), "deviceAvailability")

    /**
     * The three Duration delegates share one type and differ only in qualifier.
     * durationMilliseconds, durationMinutes and durationSeconds are each decoded by their own
     * qualified adapter and stored independently. Nothing here reconciles them when more than one
     * key is present.
     */
    private val durationMillisecondsAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, setOf(DurationMillis()), "durationMilliseconds")

    private val durationMinutesAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, setOf(DurationMinutes()), "durationMinutes")

    private val durationSecondsAdapter: JsonAdapter<Duration?> =
        moshi.adapter(Duration::class.java, setOf(DurationSeconds()), "durationSeconds")

    /**
     * displayStartTime stays a raw Long. Unlike createdDate and startTimeEpoch, it gets no Instant
     * conversion. Moshi's long reading fails on a fractional value such as 1.5 instead of
     * truncating it.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "displayStartTime")

    /**
     * Shared by episodeNumber, seasonNumber and year. A value outside Int range, such as
     * 2147483648, or a value with a fraction fails with JsonDataException and is not truncated.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "episodeNumber")

    private val eventLinksAdapter: JsonAdapter<List<EventLinksDto>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, EventLinksDto::class.java), emptySet(), "eventLinks")

    private val fanCriticRatingAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, FanCriticRatingDto::class.java), emptySet(), "fanCriticRating")

    /**
     * The map is keyed by the member names of the JSON formats object. Moshi's map adapter throws
     * when a key repeats inside formats, whereas a repeated key in the outer object just
     * overwrites the earlier value.
     */
    private val formatsAdapter: JsonAdapter<Map<String, FormatDto>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, FormatDto::class.java), emptySet(), "formats")

    private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, GenreListDto::class.java), emptySet(), "genreList")

    private val imagesAdapter: JsonAdapter<List<ImageDto>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, ImageDto::class.java), emptySet(), "images")

    private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, PlacementTagsDto::class.java), emptySet(), "placementTags")

    /**
     * Requested with the same type and qualifier as instantAdapter, so Moshi hands back the same
     * adapter. startTimeEpoch and createdDate are therefore encoded identically.
     */
    private val startTimeEpochAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, setOf(InstantEpochMillis()), "startTimeEpoch")

    private val targetAudienceAdapter: JsonAdapter<TargetAudienceDto?> =
        moshi.adapter(TargetAudienceDto::class.java, emptySet(), "targetAudience")

    /**
     * Reads one JSON object key by key into local variables and builds the DTO only after
     * endObject. Every local starts as null and every constructor argument is nullable. A missing
     * key therefore leaves its property null, and an empty {} yields a DTO whose properties are
     * all null instead of an error. A repeated key keeps its last value: {"year":1,"year":2} gives
     * year = 2.
     */
    override fun fromJson(reader: JsonReader): LinearChannelEventAttributesDto {
        var advisory: List<AdvisoryDto>? = null
        var airingType: String? = null
        var audioDescribed: Boolean? = null
        var badging: BadgingDto? = null
        var cast: List<String>? = null
        var channel: ChannelDto? = null
        var channelType: String? = null
        var serviceKey: String? = null
        var childNodeTypes: List<String>? = null
        var classification: List<String>? = null
        var closedCaptioned: Boolean? = null
        var collectionPdp: String? = null
        var contentSegments: List<String>? = null
        var createdDate: Instant? = null
        var deviceAvailabilities: List<DeviceAvailabilitiesDto>? = null
        var deviceAvailability: DeviceAvailabilityDto? = null
        var director: List<String>? = null
        var durationMilliseconds: Duration? = null
        var durationMinutes: Duration? = null
        var durationSeconds: Duration? = null
        var displayStartTime: Long? = null
        var episodeNameLong: String? = null
        var episodeNumber: Int? = null
        var eventIds: List<String>? = null
        var eventId: String? = null
        var eventLinks: List<EventLinksDto>? = null
        var exploreEnabled: Boolean? = null
        var fanCriticRating: List<FanCriticRatingDto>? = null
        var formats: Map<String, FormatDto>? = null
        var genreList: List<GenreListDto>? = null
        var genres: List<String>? = null
        var gracenoteId: String? = null
        var images: List<ImageDto>? = null
        var league: String? = null
        var merlinAlternateId: String? = null
        var merlinId: String? = null
        var ottCertificate: String? = null
        var pinned: Boolean? = null
        var placementTags: List<PlacementTagsDto>? = null
        var privacyRestrictions: List<String>? = null
        var producer: List<String>? = null
        var programmeUuid: String? = null
        var promotedItem: Boolean? = null
        var providerId: String? = null
        var providerName: String? = null
        var providerVariantId: String? = null
        var runtime: String? = null
        var seasonUuid: String? = null
        var seasonNumber: Int? = null
        var sectionNavigation: String? = null
        var slug: String? = null
        var startTimeEpoch: Instant? = null
        var sortTitle: String? = null
        var subtitled: Boolean? = null
        var synopsis: String? = null
        var synopsisBrief: String? = null
        var synopsisLong: String? = null
        var synopsisShort: String? = null
        var tagline: String? = null
        var targetAudience: TargetAudienceDto? = null
        var title: String? = null
        var titleBrief: String? = null
        var titleLong: String? = null
        var titleMedium: String? = null
        var uriid: String? = null
        var venueCity: String? = null
        var venueCountry: String? = null
        var venueName: String? = null
        var year: Int? = null
        var isKidsContent: Boolean? = null
        var hasAudioDescription: Boolean? = null
        var hasSubtitles: Boolean? = null
        // Throws JsonDataException if the next token is not the start of an object, such as an
        // array or a JSON null. To read a null attribute object, a caller must wrap this adapter
        // with nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            // When the key matches an entry in options, selectName consumes it and returns its
            // index. On -1 it leaves the key in place, which is why the unknown-key branch has to
            // skip the name before it skips the value. The when needs no else branch because the
            // only possible results are 0 to 71 and -1.
            when (reader.selectName(options)) {
                // Each branch hands the value, JSON null included, to the delegate resolved for
                // that property's type. The delegate consumes exactly that one value and leaves
                // the reader at the next key or at the closing brace.
                0 -> advisory = advisoryAdapter.fromJson(reader)
                1 -> airingType = stringAdapter.fromJson(reader)
                2 -> audioDescribed = booleanAdapter.fromJson(reader)
                3 -> badging = badgingAdapter.fromJson(reader)
                4 -> cast = stringListAdapter.fromJson(reader)
                5 -> channel = channelAdapter.fromJson(reader)
                6 -> channelType = stringAdapter.fromJson(reader)
                7 -> serviceKey = stringAdapter.fromJson(reader)
                8 -> childNodeTypes = stringListAdapter.fromJson(reader)
                9 -> classification = stringListAdapter.fromJson(reader)
                10 -> closedCaptioned = booleanAdapter.fromJson(reader)
                11 -> collectionPdp = stringAdapter.fromJson(reader)
                12 -> contentSegments = stringListAdapter.fromJson(reader)
                13 -> createdDate = instantAdapter.fromJson(reader)
                14 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
                15 -> deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
                16 -> director = stringListAdapter.fromJson(reader)
                17 -> durationMilliseconds = durationMillisecondsAdapter.fromJson(reader)
                18 -> durationMinutes = durationMinutesAdapter.fromJson(reader)
                19 -> durationSeconds = durationSecondsAdapter.fromJson(reader)
                20 -> displayStartTime = longAdapter.fromJson(reader)
                21 -> episodeNameLong = stringAdapter.fromJson(reader)
                22 -> episodeNumber = integerAdapter.fromJson(reader)
                23 -> eventIds = stringListAdapter.fromJson(reader)
                24 -> eventId = stringAdapter.fromJson(reader)
                25 -> eventLinks = eventLinksAdapter.fromJson(reader)
                26 -> exploreEnabled = booleanAdapter.fromJson(reader)
                27 -> fanCriticRating = fanCriticRatingAdapter.fromJson(reader)
                28 -> formats = formatsAdapter.fromJson(reader)
                29 -> genreList = genreListAdapter.fromJson(reader)
                30 -> genres = stringListAdapter.fromJson(reader)
                31 -> gracenoteId = stringAdapter.fromJson(reader)
                32 -> images = imagesAdapter.fromJson(reader)
                33 -> league = stringAdapter.fromJson(reader)
                34 -> merlinAlternateId = stringAdapter.fromJson(reader)
                35 -> merlinId = stringAdapter.fromJson(reader)
                36 -> ottCertificate = stringAdapter.fromJson(reader)
                37 -> pinned = booleanAdapter.fromJson(reader)
                38 -> placementTags = placementTagsAdapter.fromJson(reader)
                39 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                40 -> producer = stringListAdapter.fromJson(reader)
                41 -> programmeUuid = stringAdapter.fromJson(reader)
                42 -> promotedItem = booleanAdapter.fromJson(reader)
                43 -> providerId = stringAdapter.fromJson(reader)
                44 -> providerName = stringAdapter.fromJson(reader)
                45 -> providerVariantId = stringAdapter.fromJson(reader)
                46 -> runtime = stringAdapter.fromJson(reader)
                47 -> seasonUuid = stringAdapter.fromJson(reader)
                48 -> seasonNumber = integerAdapter.fromJson(reader)
                49 -> sectionNavigation = stringAdapter.fromJson(reader)
                50 -> slug = stringAdapter.fromJson(reader)
                51 -> startTimeEpoch = startTimeEpochAdapter.fromJson(reader)
                52 -> sortTitle = stringAdapter.fromJson(reader)
                53 -> subtitled = booleanAdapter.fromJson(reader)
                54 -> synopsis = stringAdapter.fromJson(reader)
                55 -> synopsisBrief = stringAdapter.fromJson(reader)
                56 -> synopsisLong = stringAdapter.fromJson(reader)
                57 -> synopsisShort = stringAdapter.fromJson(reader)
                58 -> tagline = stringAdapter.fromJson(reader)
                59 -> targetAudience = targetAudienceAdapter.fromJson(reader)
                60 -> title = stringAdapter.fromJson(reader)
                61 -> titleBrief = stringAdapter.fromJson(reader)
                62 -> titleLong = stringAdapter.fromJson(reader)
                63 -> titleMedium = stringAdapter.fromJson(reader)
                64 -> uriid = stringAdapter.fromJson(reader)
                65 -> venueCity = stringAdapter.fromJson(reader)
                66 -> venueCountry = stringAdapter.fromJson(reader)
                67 -> venueName = stringAdapter.fromJson(reader)
                68 -> year = integerAdapter.fromJson(reader)
                69 -> isKidsContent = booleanAdapter.fromJson(reader)
                70 -> hasAudioDescription = booleanAdapter.fromJson(reader)
                // Index 71 is the last of the 72 names in options. A new key needs a new entry at
                // the end of options, a matching branch here with the next index, a local, a
                // constructor argument and a name/value pair in toJson.
                71 -> hasSubtitles = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays and objects, so
                    // an unknown key of any shape is tolerated. That key is not kept, so toJson
                    // will never write it back.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. A caller reading several of these objects from an array
        // relies on the reader then sitting just past this object.
        reader.endObject()
        // Every argument is passed by name, so this list need not follow the constructor's order.
        // Each value goes in exactly as read, with no defaults substituted for nulls.
        return LinearChannelEventAttributesDto(
            advisory = advisory,
            airingType = airingType,
            audioDescribed = audioDescribed,
            badging = badging,
            cast = cast,
            channel = channel,
            channelType = channelType,
            serviceKey = serviceKey,
            childNodeTypes = childNodeTypes,
            classification = classification,
            closedCaptioned = closedCaptioned,
            collectionPdp = collectionPdp,
            contentSegments = contentSegments,
            createdDate = createdDate,
            deviceAvailabilities = deviceAvailabilities,
            deviceAvailability = deviceAvailability,
            director = director,
            durationMilliseconds = durationMilliseconds,
            durationMinutes = durationMinutes,
            durationSeconds = durationSeconds,
            displayStartTime = displayStartTime,
            episodeNameLong = episodeNameLong,
            episodeNumber = episodeNumber,
            eventIds = eventIds,
            eventId = eventId,
            eventLinks = eventLinks,
            exploreEnabled = exploreEnabled,
            fanCriticRating = fanCriticRating,
            formats = formats,
            genreList = genreList,
            genres = genres,
            gracenoteId = gracenoteId,
            images = images,
            league = league,
            merlinAlternateId = merlinAlternateId,
            merlinId = merlinId,
            ottCertificate = ottCertificate,
            pinned = pinned,
            placementTags = placementTags,
            privacyRestrictions = privacyRestrictions,
            producer = producer,
            programmeUuid = programmeUuid,
            promotedItem = promotedItem,
            providerId = providerId,
            providerName = providerName,
            providerVariantId = providerVariantId,
            runtime = runtime,
            seasonUuid = seasonUuid,
            seasonNumber = seasonNumber,
            sectionNavigation = sectionNavigation,
            slug = slug,
            startTimeEpoch = startTimeEpoch,
            sortTitle = sortTitle,
            subtitled = subtitled,
            synopsis = synopsis,
            synopsisBrief = synopsisBrief,
            synopsisLong = synopsisLong,
            synopsisShort = synopsisShort,
            tagline = tagline,
            targetAudience = targetAudience,
            title = title,
            titleBrief = titleBrief,
            titleLong = titleLong,
            titleMedium = titleMedium,
            uriid = uriid,
            venueCity = venueCity,
            venueCountry = venueCountry,
            venueName = venueName,
            year = year,
            isKidsContent = isKidsContent,
            hasAudioDescription = hasAudioDescription,
            hasSubtitles = hasSubtitles,
        )
    }

    /**
     * Writes the DTO as one JSON object whose keys follow the order of options. A value that came
     * from fromJson goes back out with the same known keys and without any unknown ones that were
     * skipped.
     */
    override fun toJson(writer: JsonWriter, value_: LinearChannelEventAttributesDto?) {
        if (value_ == null) {
            // A null DTO is rejected here. Callers that may hold null must use nullSafe(), which
            // writes a JSON null itself and never calls this method with null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its property is null. Null-safe delegates, such as the
        // boxed, String, list and map ones here, write a null property with nullValue(). With
        // serializeNulls off, which is the writer default, Moshi then drops the pending name. So a
        // DTO with only title = "A" yields {"title":"A"}. With serializeNulls on, all 72 keys
        // appear, most of them as null.
        writer.beginObject()
        // Names and delegate calls must come in pairs. Each delegate has to write exactly one
        // value, null included, or the next name() call fails on the unmatched name.
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("airingType")
        stringAdapter.toJson(writer, value_.airingType)
        writer.name("audioDescribed")
        booleanAdapter.toJson(writer, value_.audioDescribed)
        writer.name("badging")
        badgingAdapter.toJson(writer, value_.badging)
        writer.name("cast")
        stringListAdapter.toJson(writer, value_.cast)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("channelType")
        stringAdapter.toJson(writer, value_.channelType)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.name("childNodeTypes")
        stringListAdapter.toJson(writer, value_.childNodeTypes)
        writer.name("classification")
        stringListAdapter.toJson(writer, value_.classification)
        writer.name("closedCaptioned")
        booleanAdapter.toJson(writer, value_.closedCaptioned)
        writer.name("collectionPdp")
        stringAdapter.toJson(writer, value_.collectionPdp)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value_.contentSegments)
        writer.name("createdDate")
        // Instants and durations are written through the same qualified delegates that fromJson
        // uses for these keys, so the encoding of each key is the same in both directions.
        instantAdapter.toJson(writer, value_.createdDate)
        writer.name("deviceAvailabilities")
        deviceAvailabilitiesAdapter.toJson(writer, value_.deviceAvailabilities)
        writer.name("deviceAvailability")
        deviceAvailabilityAdapter.toJson(writer, value_.deviceAvailability)
        writer.name("director")
        stringListAdapter.toJson(writer, value_.director)
        writer.name("durationMilliseconds")
        durationMillisecondsAdapter.toJson(writer, value_.durationMilliseconds)
        writer.name("durationMinutes")
        durationMinutesAdapter.toJson(writer, value_.durationMinutes)
        writer.name("durationSeconds")
        durationSecondsAdapter.toJson(writer, value_.durationSeconds)
        writer.name("displayStartTime")
        // Written as the plain Long it holds, with no instant conversion, matching how fromJson
        // reads it.
        longAdapter.toJson(writer, value_.displayStartTime)
        writer.name("episodeNameLong")
        stringAdapter.toJson(writer, value_.episodeNameLong)
        writer.name("episodeNumber")
        integerAdapter.toJson(writer, value_.episodeNumber)
        writer.name("eventIds")
        stringListAdapter.toJson(writer, value_.eventIds)
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("eventLinks")
        eventLinksAdapter.toJson(writer, value_.eventLinks)
        writer.name("exploreEnabled")
        booleanAdapter.toJson(writer, value_.exploreEnabled)
        writer.name("fanCriticRating")
        fanCriticRatingAdapter.toJson(writer, value_.fanCriticRating)
        writer.name("formats")
        // The map goes out as a nested JSON object whose member names are the map keys, written in
        // the map's iteration order.
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("genres")
        stringListAdapter.toJson(writer, value_.genres)
        writer.name("gracenoteId")
        stringAdapter.toJson(writer, value_.gracenoteId)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("league")
        stringAdapter.toJson(writer, value_.league)
        writer.name("merlinAlternateId")
        stringAdapter.toJson(writer, value_.merlinAlternateId)
        writer.name("merlinId")
        stringAdapter.toJson(writer, value_.merlinId)
        writer.name("ottCertificate")
        stringAdapter.toJson(writer, value_.ottCertificate)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value_.placementTags)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("producer")
        stringListAdapter.toJson(writer, value_.producer)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("promotedItem")
        booleanAdapter.toJson(writer, value_.promotedItem)
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("providerName")
        stringAdapter.toJson(writer, value_.providerName)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("runtime")
        stringAdapter.toJson(writer, value_.runtime)
        writer.name("seasonUuid")
        stringAdapter.toJson(writer, value_.seasonUuid)
        writer.name("seasonNumber")
        integerAdapter.toJson(writer, value_.seasonNumber)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("startTimeEpoch")
        startTimeEpochAdapter.toJson(writer, value_.startTimeEpoch)
        writer.name("sortTitle")
        stringAdapter.toJson(writer, value_.sortTitle)
        writer.name("subtitled")
        booleanAdapter.toJson(writer, value_.subtitled)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)
        writer.name("synopsisBrief")
        stringAdapter.toJson(writer, value_.synopsisBrief)
        writer.name("synopsisLong")
        stringAdapter.toJson(writer, value_.synopsisLong)
        writer.name("synopsisShort")
        stringAdapter.toJson(writer, value_.synopsisShort)
        writer.name("tagline")
        stringAdapter.toJson(writer, value_.tagline)
        writer.name("targetAudience")
        targetAudienceAdapter.toJson(writer, value_.targetAudience)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleBrief")
        stringAdapter.toJson(writer, value_.titleBrief)
        writer.name("titleLong")
        stringAdapter.toJson(writer, value_.titleLong)
        writer.name("titleMedium")
        stringAdapter.toJson(writer, value_.titleMedium)
        writer.name("uriid")
        stringAdapter.toJson(writer, value_.uriid)
        writer.name("venueCity")
        stringAdapter.toJson(writer, value_.venueCity)
        writer.name("venueCountry")
        stringAdapter.toJson(writer, value_.venueCountry)
        writer.name("venueName")
        stringAdapter.toJson(writer, value_.venueName)
        writer.name("year")
        integerAdapter.toJson(writer, value_.year)
        writer.name("isKidsContent")
        booleanAdapter.toJson(writer, value_.isKidsContent)
        writer.name("hasAudioDescription")
        booleanAdapter.toJson(writer, value_.hasAudioDescription)
        writer.name("hasSubtitles")
        booleanAdapter.toJson(writer, value_.hasSubtitles)
        // Closes the object opened above. If a name were written with no value after it, the
        // writer would throw here for the dangling name.
        writer.endObject()
    }

    /**
     * Returns a label for logs and debugging that names the DTO type only and includes no property
     * values.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(${"LinearChannelEventAttributesDto"})"
}
