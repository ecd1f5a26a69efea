/*
 * Converts between JSON objects and SingleLiveEventAttributesDto using Moshi's streaming
 * JsonReader and JsonWriter. The constructor asks the supplied Moshi for one delegate adapter per
 * distinct field type. Delegates are shared across fields of the same type: one String adapter
 * serves every plain text field, one Boolean adapter serves every flag, and one List<String>
 * adapter serves every string list. fromJson matches each key against a fixed options table, and
 * the index it gets back selects the branch of a when that fills a local. It builds the DTO only
 * after the object closes. toJson writes the same names in the same order, so output read back
 * through fromJson lands in the same properties.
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
 * Silences deprecation warnings raised by members referenced inside this class, so builds that
 * treat warnings strictly still compile it.
 */
@Suppress("DEPRECATION")
internal class SingleLiveEventAttributesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SingleLiveEventAttributesDto>() {

    /**
     * The position of each name here is the index that selectName returns, and fromJson's when
     * branches are keyed by those indices. Inserting, removing or reordering a name shifts every
     * later index, so the when branches must be renumbered to match. For example, "year" sits at
     * index 62 and "isKidsContent" at 63, the last of the 64 names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advisory",
        "airingType",
        "audioDescribed",
        "badging",
        "cast",
        "channel",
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
        "eventIds",
        "eventLinks",
        "exploreEnabled",
        "facts",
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
        "sectionNavigation",
        "slug",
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
    )
    /**
     * Adapter for a JSON array of AdvisoryDto objects. Types.newParameterizedType builds the
     * List<AdvisoryDto> type so Moshi can resolve the element adapter despite erasure.
     */
    private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdvisoryDto::class.java,
            ),
            emptySet(),
            "advisory",
        )
    /**
     * Despite its name, this String adapter is reused for every plain text field: collectionPdp,
     * episodeNameLong, the ids, the provider fields, slug, the synopsis and title variants and the
     * venue fields. Changing how it is configured changes all of them at once.
     */
    private val airingTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "airingType")
    /**
     * Boxed Boolean adapter shared by every flag, including closedCaptioned, exploreEnabled,
     * pinned, promotedItem, subtitled and isKidsContent, not only audioDescribed. javaObjectType
     * requests java.lang.Boolean so the value can be absent, which the primitive type could not
     * be.
     */
    private val audioDescribedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "audioDescribed")
    private val badgingAdapter: JsonAdapter<BadgingDto?> =
        moshi.adapter(BadgingDto::class.java, emptySet(), "badging")
    /**
     * Single List<String> adapter reused for cast, childNodeTypes, classification,
     * contentSegments, director, eventIds, genres, privacyRestrictions and producer, although it
     * was requested under the "cast" name.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "cast",
        )
    private val channelAdapter: JsonAdapter<ChannelDto?> =
        moshi.adapter(ChannelDto::class.java, emptySet(), "channel")
    /**
     * The InstantEpochMillis qualifier in the annotation set makes Moshi pick the Instant adapter
     * registered for that qualifier instead of any unqualified Instant adapter. Without it, lookup
     * would look for a plain Instant adapter and could fail or read the number differently.
     */
    private val createdDateAdapter: JsonAdapter<Instant?> =
        moshi.adapter(Instant::class.java, setOf(InstantEpochMillis()), "createdDate")
    private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilitiesDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DeviceAvailabilitiesDto::class.java,
            ),
            emptySet(),
            "deviceAvailabilities",
        )
    private val deviceAvailabilityAdapter: JsonAdapter<DeviceAvailabilityDto?> =
        moshi.adapter(DeviceAvailabilityDto::class.java, emptySet(), "deviceAvailability")
    /**
     * The three duration fields share the Duration type but carry different qualifiers
     * (DurationMillis, DurationMinutes, DurationSeconds). Each field therefore needs its own
     * adapter, because the qualifier picks which registered conversion applies. The three are read
     * and written independently, and nothing here checks that they agree.
     */
    private val durationMillisecondsAdapter: JsonAdapter<Duration?> =
        moshi.adapter(
            Duration::class.java,
            setOf(DurationMillis()),
            "durationMilliseconds",
        )
    private val durationMinutesAdapter: JsonAdapter<Duration?> =
        moshi.adapter(
            Duration::class.java,
            setOf(DurationMinutes()),
            "durationMinutes",
        )
    private val durationSecondsAdapter: JsonAdapter<Duration?> =
        moshi.adapter(
            Duration::class.java,
            setOf(DurationSeconds()),
            "durationSeconds",
        )
    /**
     * Boxed Long, so a missing displayStartTime stays null rather than defaulting to zero.
     */
    private val displayStartTimeAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "displayStartTime")
    private val eventLinksAdapter: JsonAdapter<List<EventLinksDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EventLinksDto::class.java,
            ),
            emptySet(),
            "eventLinks",
        )
    private val factsAdapter: JsonAdapter<List<FactsDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FactsDto::class.java,
            ),
            emptySet(),
            "facts",
        )
    private val fanCriticRatingAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FanCriticRatingDto::class.java,
            ),
            emptySet(),
            "fanCriticRating",
        )
    /**
     * The formats field is a JSON object whose keys become the String map keys and whose values
     * are each read as a FormatDto.
     */
    private val formatsAdapter: JsonAdapter<Map<String, FormatDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                FormatDto::class.java,
            ),
            emptySet(),
            "formats",
        )
    private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GenreListDto::class.java,
            ),
            emptySet(),
            "genreList",
        )
    private val imagesAdapter: JsonAdapter<List<ImageDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageDto::class.java,
            ),
            emptySet(),
            "images",
        )
    private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlacementTagsDto::class.java,
            ),
            emptySet(),
            "placementTags",
        )
    private val targetAudienceAdapter: JsonAdapter<TargetAudienceDto?> =
        moshi.adapter(TargetAudienceDto::class.java, emptySet(), "targetAudience")
    /**
     * Boxed Int for year, so an absent year stays null instead of becoming 0.
     */
    private val yearAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "year")

    /**
     * Reads one JSON object into the DTO. The reader must be positioned at the object's opening
     * brace; beginObject fails on anything else. Every property starts as null, and a key missing
     * from the input leaves its property null. A key that appears twice overwrites the earlier
     * value, so the last occurrence wins. Nested values are read by the delegate adapters declared
     * above, so their errors propagate out unchanged.
     */
    override fun fromJson(reader: JsonReader): SingleLiveEventAttributesDto {
        var advisory: List<AdvisoryDto>? = null
        var airingType: String? = null
        var audioDescribed: Boolean? = null
        var badging: BadgingDto? = null
        var cast: List<String>? = null
        var channel: ChannelDto? = null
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
        var eventIds: List<String>? = null
        var eventLinks: List<EventLinksDto>? = null
        var exploreEnabled: Boolean? = null
        var facts: List<FactsDto>? = null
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
        var sectionNavigation: String? = null
        var slug: String? = null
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

        // Consumes the opening brace. The loop below then runs once per name/value pair until
        // hasNext reports the closing brace.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the precomputed options and returns that
            // key's index. For example, "durationMinutes" returns 16, which routes to
            // durationMinutesAdapter. On no match it returns -1 without consuming the name.
            when (reader.selectName(options)) {
                0 -> advisory = advisoryAdapter.fromJson(reader)
                1 -> airingType = airingTypeAdapter.fromJson(reader)
                2 -> audioDescribed = audioDescribedAdapter.fromJson(reader)
                3 -> badging = badgingAdapter.fromJson(reader)
                4 -> cast = stringListAdapter.fromJson(reader)
                5 -> channel = channelAdapter.fromJson(reader)
                // childNodeTypes reuses the same string-list delegate as cast, so both accept only
                // arrays of strings.
                6 -> childNodeTypes = stringListAdapter.fromJson(reader)
                7 -> classification = stringListAdapter.fromJson(reader)
                // closedCaptioned is read with the shared Boolean delegate; the audioDescribed
                // name in the adapter field has no bearing on which key is being read.
                8 -> closedCaptioned = audioDescribedAdapter.fromJson(reader)
                9 -> collectionPdp = airingTypeAdapter.fromJson(reader)
                10 -> contentSegments = stringListAdapter.fromJson(reader)
                // The delegate reads the value through the adapter registered for the
                // InstantEpochMillis qualifier.
                11 -> createdDate = createdDateAdapter.fromJson(reader)
                12 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
                13 -> deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
                14 -> director = stringListAdapter.fromJson(reader)
                15 -> durationMilliseconds = durationMillisecondsAdapter.fromJson(reader)
                16 -> durationMinutes = durationMinutesAdapter.fromJson(reader)
                // Each duration key is handled by its own qualified adapter. A payload carrying
                // durationMinutes and durationSeconds fills both properties separately and never
                // derives one from the other.
                17 -> durationSeconds = durationSecondsAdapter.fromJson(reader)
                18 -> displayStartTime = displayStartTimeAdapter.fromJson(reader)
                19 -> episodeNameLong = airingTypeAdapter.fromJson(reader)
                20 -> eventIds = stringListAdapter.fromJson(reader)
                21 -> eventLinks = eventLinksAdapter.fromJson(reader)
                22 -> exploreEnabled = audioDescribedAdapter.fromJson(reader)
                23 -> facts = factsAdapter.fromJson(reader)
                24 -> fanCriticRating = fanCriticRatingAdapter.fromJson(reader)
                // Reads a nested object keyed by strings. Repeated inner keys are handled by
                // Moshi's map adapter, not by this loop.
                25 -> formats = formatsAdapter.fromJson(reader)
                26 -> genreList = genreListAdapter.fromJson(reader)
                27 -> genres = stringListAdapter.fromJson(reader)
                28 -> gracenoteId = airingTypeAdapter.fromJson(reader)
                29 -> images = imagesAdapter.fromJson(reader)
                30 -> league = airingTypeAdapter.fromJson(reader)
                31 -> merlinAlternateId = airingTypeAdapter.fromJson(reader)
                32 -> merlinId = airingTypeAdapter.fromJson(reader)
                33 -> ottCertificate = airingTypeAdapter.fromJson(reader)
                34 -> pinned = audioDescribedAdapter.fromJson(reader)
                35 -> placementTags = placementTagsAdapter.fromJson(reader)
                36 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                37 -> producer = stringListAdapter.fromJson(reader)
                38 -> programmeUuid = airingTypeAdapter.fromJson(reader)
                39 -> promotedItem = audioDescribedAdapter.fromJson(reader)
                40 -> providerId = airingTypeAdapter.fromJson(reader)
                41 -> providerName = airingTypeAdapter.fromJson(reader)
                42 -> providerVariantId = airingTypeAdapter.fromJson(reader)
                43 -> runtime = airingTypeAdapter.fromJson(reader)
                44 -> sectionNavigation = airingTypeAdapter.fromJson(reader)
                45 -> slug = airingTypeAdapter.fromJson(reader)
                46 -> sortTitle = airingTypeAdapter.fromJson(reader)
                47 -> subtitled = audioDescribedAdapter.fromJson(reader)
                48 -> synopsis = airingTypeAdapter.fromJson(reader)
                49 -> synopsisBrief = airingTypeAdapter.fromJson(reader)
                50 -> synopsisLong = airingTypeAdapter.fromJson(reader)
                51 -> synopsisShort = airingTypeAdapter.fromJson(reader)
                52 -> tagline = airingTypeAdapter.fromJson(reader)
                53 -> targetAudience = targetAudienceAdapter.fromJson(reader)
                54 -> title = airingTypeAdapter.fromJson(reader)
                55 -> titleBrief = airingTypeAdapter.fromJson(reader)
                56 -> titleLong = airingTypeAdapter.fromJson(reader)
                57 -> titleMedium = airingTypeAdapter.fromJson(reader)
                58 -> uriid = airingTypeAdapter.fromJson(reader)
                59 -> venueCity = airingTypeAdapter.fromJson(reader)
                60 -> venueCountry = airingTypeAdapter.fromJson(reader)
                61 -> venueName = airingTypeAdapter.fromJson(reader)
                // year goes through the boxed Int adapter. Index 62 must stay aligned with "year"
                // in the options list.
                62 -> year = yearAdapter.fromJson(reader)
                // isKidsContent is the final option at index 63 and again uses the shared Boolean
                // delegate.
                63 -> isKidsContent = audioDescribedAdapter.fromJson(reader)
                -1 -> {
                    // Because an unmatched selectName leaves the name unread, it has to be skipped
                    // explicitly before the value. Otherwise the reader would still sit on the
                    // name.
                    reader.skipName()
                    // Skips the whole value, including nested arrays or objects. Unknown keys are
                    // therefore ignored rather than rejected, which keeps parsing working when the
                    // payload gains new attributes.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is left just after this object, ready
        // for the next sibling token.
        reader.endObject()
        // All 64 properties are passed by name, so the order of the constructor's parameters does
        // not matter here. Every value may still be null, so the DTO's properties must accept null
        // for the ones the payload can omit.
        return SingleLiveEventAttributesDto(
            advisory = advisory,
            airingType = airingType,
            audioDescribed = audioDescribed,
            badging = badging,
            cast = cast,
            channel = channel,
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
            eventIds = eventIds,
            eventLinks = eventLinks,
            exploreEnabled = exploreEnabled,
            facts = facts,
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
            sectionNavigation = sectionNavigation,
            slug = slug,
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
        )
    }

    /**
     * Writes the DTO as a single JSON object with every property under its own key, in the same
     * order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: SingleLiveEventAttributesDto?) {
        // A null DTO is rejected with NullPointerException instead of being written as JSON null.
        // Callers that need to write a nullable value must wrap this adapter with nullSafe(), as
        // the message says.
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        // Every name is written unconditionally, even when its property is null. Moshi's
        // JsonWriter drops a name whose value is null unless serializeNulls is enabled, so the
        // writer's setting decides whether absent properties appear as explicit nulls.
        writer.beginObject()
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value.advisory)
        writer.name("airingType")
        // The shared String delegate writes airingType and, further down, every other text
        // property.
        airingTypeAdapter.toJson(writer, value.airingType)
        writer.name("audioDescribed")
        audioDescribedAdapter.toJson(writer, value.audioDescribed)
        writer.name("badging")
        badgingAdapter.toJson(writer, value.badging)
        writer.name("cast")
        stringListAdapter.toJson(writer, value.cast)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("childNodeTypes")
        stringListAdapter.toJson(writer, value.childNodeTypes)
        writer.name("classification")
        stringListAdapter.toJson(writer, value.classification)
        writer.name("closedCaptioned")
        audioDescribedAdapter.toJson(writer, value.closedCaptioned)
        writer.name("collectionPdp")
        airingTypeAdapter.toJson(writer, value.collectionPdp)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value.contentSegments)
        writer.name("createdDate")
        // createdDate goes through the same qualified Instant adapter used for reading, so the
        // written form matches what fromJson expects.
        createdDateAdapter.toJson(writer, value.createdDate)
        writer.name("deviceAvailabilities")
        deviceAvailabilitiesAdapter.toJson(writer, value.deviceAvailabilities)
        writer.name("deviceAvailability")
        deviceAvailabilityAdapter.toJson(writer, value.deviceAvailability)
        writer.name("director")
        stringListAdapter.toJson(writer, value.director)
        writer.name("durationMilliseconds")
        // The three durations are written with the same qualified adapters used for reading, so
        // each key carries the unit of its own qualifier.
        durationMillisecondsAdapter.toJson(writer, value.durationMilliseconds)
        writer.name("durationMinutes")
        durationMinutesAdapter.toJson(writer, value.durationMinutes)
        writer.name("durationSeconds")
        durationSecondsAdapter.toJson(writer, value.durationSeconds)
        writer.name("displayStartTime")
        // displayStartTime is written through the boxed Long adapter; null values follow the
        // writer's serializeNulls rule described above.
        displayStartTimeAdapter.toJson(writer, value.displayStartTime)
        writer.name("episodeNameLong")
        airingTypeAdapter.toJson(writer, value.episodeNameLong)
        writer.name("eventIds")
        stringListAdapter.toJson(writer, value.eventIds)
        writer.name("eventLinks")
        eventLinksAdapter.toJson(writer, value.eventLinks)
        writer.name("exploreEnabled")
        audioDescribedAdapter.toJson(writer, value.exploreEnabled)
        writer.name("facts")
        factsAdapter.toJson(writer, value.facts)
        writer.name("fanCriticRating")
        fanCriticRatingAdapter.toJson(writer, value.fanCriticRating)
        writer.name("formats")
        // Writes the formats map as a nested object, one entry per map key.
        formatsAdapter.toJson(writer, value.formats)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value.genreList)
        writer.name("genres")
        stringListAdapter.toJson(writer, value.genres)
        writer.name("gracenoteId")
        airingTypeAdapter.toJson(writer, value.gracenoteId)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("league")
        airingTypeAdapter.toJson(writer, value.league)
        writer.name("merlinAlternateId")
        airingTypeAdapter.toJson(writer, value.merlinAlternateId)
        writer.name("merlinId")
        airingTypeAdapter.toJson(writer, value.merlinId)
        writer.name("ottCertificate")
        airingTypeAdapter.toJson(writer, value.ottCertificate)
        writer.name("pinned")
        audioDescribedAdapter.toJson(writer, value.pinned)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value.placementTags)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("producer")
        stringListAdapter.toJson(writer, value.producer)
        writer.name("programmeUuid")
        airingTypeAdapter.toJson(writer, value.programmeUuid)
        writer.name("promotedItem")
        audioDescribedAdapter.toJson(writer, value.promotedItem)
        writer.name("providerId")
        airingTypeAdapter.toJson(writer, value.providerId)
        writer.name("providerName")
        airingTypeAdapter.toJson(writer, value.providerName)
        writer.name("providerVariantId")
        airingTypeAdapter.toJson(writer, value.providerVariantId)
        writer.name("runtime")
        airingTypeAdapter.toJson(writer, value.runtime)
        writer.name("sectionNavigation")
        airingTypeAdapter.toJson(writer, value.sectionNavigation)
        writer.name("slug")
        airingTypeAdapter.toJson(writer, value.slug)
        writer.name("sortTitle")
        airingTypeAdapter.toJson(writer, value.sortTitle)
        writer.name("subtitled")
        audioDescribedAdapter.toJson(writer, value.subtitled)
        writer.name("synopsis")
        airingTypeAdapter.toJson(writer, value.synopsis)
        writer.name("synopsisBrief")
        airingTypeAdapter.toJson(writer, value.synopsisBrief)
        writer.name("synopsisLong")
        airingTypeAdapter.toJson(writer, value.synopsisLong)
        writer.name("synopsisShort")
        airingTypeAdapter.toJson(writer, value.synopsisShort)
        writer.name("tagline")
        airingTypeAdapter.toJson(writer, value.tagline)
        writer.name("targetAudience")
        targetAudienceAdapter.toJson(writer, value.targetAudience)
        writer.name("title")
        airingTypeAdapter.toJson(writer, value.title)
        writer.name("titleBrief")
        airingTypeAdapter.toJson(writer, value.titleBrief)
        writer.name("titleLong")
        airingTypeAdapter.toJson(writer, value.titleLong)
        writer.name("titleMedium")
        airingTypeAdapter.toJson(writer, value.titleMedium)
        writer.name("uriid")
        airingTypeAdapter.toJson(writer, value.uriid)
        writer.name("venueCity")
        airingTypeAdapter.toJson(writer, value.venueCity)
        writer.name("venueCountry")
        airingTypeAdapter.toJson(writer, value.venueCountry)
        writer.name("venueName")
        airingTypeAdapter.toJson(writer, value.venueName)
        writer.name("year")
        // year uses the boxed Int adapter, matching the read side.
        yearAdapter.toJson(writer, value.year)
        writer.name("isKidsContent")
        audioDescribedAdapter.toJson(writer, value.isKidsContent)
        // Closes the object. Names are written in exactly the order of the options list, so a
        // round trip through fromJson restores every property.
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(SingleLiveEventAttributesDto)". That is 21 + 28 + 1 = 50
     * characters, which matches the capacity of 50 given to buildString, so the builder never has
     * to grow.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SingleLiveEventAttributesDto").append(')')
    }
}
