/*
 * Converts a series-attributes JSON object to and from SeriesAttributesDto with Moshi, reading and
 * writing 55 named properties by hand. The constructor asks the supplied Moshi instance for one
 * delegate adapter per value type, and both directions route every property through those
 * delegates. fromJson matches each incoming key against a prebuilt options table, stores the
 * decoded value in a local, and builds the DTO once the object closes. providerSeriesId is the
 * only property that must be present and non-null; everything else defaults to null. toJson walks
 * the same property list in the same order, so output keys follow the options table.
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
 * The Moshi instance is not kept as a field; it is used only while the property initializers below
 * run. All delegate lookups therefore happen when this adapter is constructed. If an adapter for
 * one of these types or qualifiers cannot be found, construction fails rather than a later read or
 * write.
 */
internal class SeriesAttributesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeriesAttributesDto>() {
    /**
     * Each name's position in this table is the number selectName returns for it, and the when
     * branches in fromJson depend on those numbers. Inserting, removing or reordering a name
     * shifts every later index and routes values into the wrong locals. isKidsContent sits last at
     * index 54, out of alphabetical order, so a new name placed before it would change its index
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alternativeDate", "altSeo", "audienceLevel",
        "availableEpisodeCount", "availableSeasonCount",
        "badging", "cast", "channel", "channelLogoHideInheritance",
        "channelLogoHideValue", "childNodeTypes", "classification",
        "collectionPdp", "contentSegments", "createdDate",
        "descLongSeo", "descShortSeo", "deviceAvailabilities",
        "deviceAvailability", "facts", "fanCriticRating", "formats",
        "genreList", "genres", "genreSeo", "gracenoteSeriesId", "images",
        "marketingMessage", "mediaTypes", "merlinSeriesId",
        "ottCertificate", "pinned", "placementTags", "promotedItem",
        "providerSeriesId", "renderHint", "reverseOrder", "rightsOwner",
        "sectionNavigation", "seriesUuid", "shortDescription", "slug",
        "smartCallToAction", "sortTitle", "synopsisBrief", "synopsisLong",
        "synopsisShort", "targetAudience", "title", "titleMedium",
        "titleMediumSeo", "titleSeo", "unlockSlug", "upcoming", "isKidsContent"
    )

    /**
     * The third argument to each lookup is a field name that Moshi uses only when reporting a
     * failed lookup. It does not tie the delegate to that property: several fields share one
     * delegate below.
     */
    private val alternativeDateListAdapter =
        moshi.adapter<List<AlternativeDateDto>?>(
            Types.newParameterizedType(
                List::class.java,
                AlternativeDateDto::class.java
            ),
            emptySet(),
            "alternativeDate"
        )
    /**
     * One delegate serves every nullable String property except providerSeriesId, even though it
     * was looked up under the name altSeo. It is reused for channelLogoHideInheritance, slug,
     * title, the SEO and synopsis texts, and the other plain strings.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "altSeo"
    )
    private val audienceLevelAdapter = moshi.adapter<AudienceLevelDto?>(
        AudienceLevelDto::class.java,
        emptySet(),
        "audienceLevel"
    )
    /**
     * javaObjectType requests the boxed Integer type rather than primitive int, so the delegate
     * matches the nullable Int? declared here. Both availableEpisodeCount and availableSeasonCount
     * decode through it.
     */
    private val integerAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "availableEpisodeCount"
    )
    private val badgingAdapter = moshi.adapter<BadgingDto?>(
        BadgingDto::class.java,
        emptySet(),
        "badging"
    )
    /**
     * One list-of-strings delegate serves cast, childNodeTypes, classification, contentSegments,
     * genres and genreSeo.
     */
    private val stringListAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "cast"
    )
    private val channelAdapter = moshi.adapter<ChannelDto?>(
        ChannelDto::class.java,
        emptySet(),
        "channel"
    )
    /**
     * The InstantEpochMillis qualifier makes Moshi return whatever adapter is registered for
     * Instant with that annotation. That registered adapter, not this class, decides how
     * createdDate appears in JSON. Without such a registration the lookup fails when this adapter
     * is constructed.
     */
    private val instantAdapter = moshi.adapter<Instant?>(
        Instant::class.java,
        setOf(InstantEpochMillis()),
        "createdDate"
    )
    private val deviceAvailabilitiesListAdapter =
        moshi.adapter<List<DeviceAvailabilitiesDto>?>(
            Types.newParameterizedType(
                List::class.java,
                DeviceAvailabilitiesDto::class.java
            ),
            emptySet(),
            "deviceAvailabilities"
        )
    private val deviceAvailabilityAdapter = moshi.adapter<DeviceAvailabilityDto?>(
        DeviceAvailabilityDto::class.java,
        emptySet(),
        "deviceAvailability"
    )
    private val factsListAdapter = moshi.adapter<List<FactsDto>?>(
        Types.newParameterizedType(List::class.java, FactsDto::class.java),
        emptySet(),
        "facts"
    )
    private val fanCriticRatingListAdapter =
        moshi.adapter<List<FanCriticRatingDto>?>(
            Types.newParameterizedType(
                List::class.java,
                FanCriticRatingDto::class.java
            ), emptySet(), "fanCriticRating"
        )
    /**
     * Keys in the formats object become the map's String keys, and each value is decoded as a
     * FormatDto.
     */
    private val formatsMapAdapter = moshi.adapter<Map<String, FormatDto>?>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            FormatDto::class.java
        ),
        emptySet(),
        "formats"
    )
    private val genreListDtoListAdapter =
        moshi.adapter<List<GenreListDto>?>(
            Types.newParameterizedType(
                List::class.java,
                GenreListDto::class.java
            ),
            emptySet(),
            "genreList"
        )
    private val imageListAdapter =
        moshi.adapter<List<ImageDto>?>(
            Types.newParameterizedType(
                List::class.java,
                ImageDto::class.java
            ),
            emptySet(),
            "images"
        )
    private val mediaTypesListAdapter =
        moshi.adapter<List<MediaTypesDto>?>(
            Types.newParameterizedType(
                List::class.java,
                MediaTypesDto::class.java
            ),
            emptySet(),
            "mediaTypes"
        )
    /**
     * As with integers, javaObjectType asks for boxed Boolean so the nullable Boolean? lines up.
     * The same delegate decodes pinned, promotedItem, reverseOrder, unlockSlug, upcoming and
     * isKidsContent.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "pinned"
    )
    private val placementTagsListAdapter =
        moshi.adapter<List<PlacementTagsDto>?>(
            Types.newParameterizedType(
                List::class.java,
                PlacementTagsDto::class.java
            ),
            emptySet(),
            "placementTags"
        )
    /**
     * This is the same String? type as stringAdapter, but it has its own field so that only
     * providerSeriesId goes through the required-value null check in fromJson.
     */
    private val providerSeriesIdAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "providerSeriesId"
    )
    private val renderHintAdapter = moshi.adapter<RenderHintDto?>(
        RenderHintDto::class.java,
        emptySet(),
        "renderHint"
    )
    private val targetAudienceAdapter = moshi.adapter<TargetAudienceDto?>(
        TargetAudienceDto::class.java,
        emptySet(),
        "targetAudience"
    )

    /**
     * Reads a single JSON object and returns a fully built DTO. Every property starts as null and
     * is filled only if its key appears in the input. Keys may arrive in any order. If a key
     * repeats, each later occurrence overwrites the local, so {"slug":"a","slug":"b"} yields slug
     * "b".
     */
    override fun fromJson(reader: JsonReader): SeriesAttributesDto =
        reader.run {
            // The input must be an object. beginObject throws if the next token is anything else,
            // for example an array or a bare string.
            beginObject()
            // These locals hold decoded values until the whole object has been consumed. The DTO
            // can only be constructed after the loop, once every key has been seen.
            var alternativeDate: List<AlternativeDateDto>? = null
            var altSeo: String? = null
            var audienceLevel: AudienceLevelDto? = null
            var availableEpisodeCount: Int? = null
            var availableSeasonCount: Int? = null
            var badging: BadgingDto? = null
            var cast: List<String>? = null
            var channel: ChannelDto? = null
            var channelLogoHideInheritance: String? = null
            var channelLogoHideValue: String? = null
            var childNodeTypes: List<String>? = null
            var classification: List<String>? = null
            var collectionPdp: String? = null
            var contentSegments: List<String>? = null
            var createdDate: Instant? = null
            var descLongSeo: String? = null
            var descShortSeo: String? = null
            var deviceAvailabilities: List<DeviceAvailabilitiesDto>? = null
            var deviceAvailability: DeviceAvailabilityDto? = null
            var facts: List<FactsDto>? = null
            var fanCriticRating: List<FanCriticRatingDto>? = null
            var formats: Map<String, FormatDto>? = null
            var genreList: List<GenreListDto>? = null
            var genres: List<String>? = null
            var genreSeo: List<String>? = null
            var gracenoteSeriesId: String? = null
            var images: List<ImageDto>? = null
            var marketingMessage: String? = null
            var mediaTypes: List<MediaTypesDto>? = null
            var merlinSeriesId: String? = null
            var ottCertificate: String? = null
            var pinned: Boolean? = null
            var placementTags: List<PlacementTagsDto>? = null
            var promotedItem: Boolean? = null
            var providerSeriesId: String? = null
            var renderHint: RenderHintDto? = null
            var reverseOrder: Boolean? = null
            var rightsOwner: String? = null
            var sectionNavigation: String? = null
            var seriesUuid: String? = null
            var shortDescription: String? = null
            var slug: String? = null
            var smartCallToAction: String? = null
            var sortTitle: String? = null
            var synopsisBrief: String? = null
            var synopsisLong: String? = null
            var synopsisShort: String? = null
            var targetAudience: TargetAudienceDto? = null
            var title: String? = null
            var titleMedium: String? = null
            var titleMediumSeo: String? = null
            var titleSeo: String? = null
            var unlockSlug: Boolean? = null
            var upcoming: Boolean? = null
            var isKidsContent: Boolean? = null
            // The loop runs once per name/value pair and stops at the closing brace. An empty
            // object {} runs it zero times and leaves all locals null.
            while (hasNext()) {
                // selectName consumes the key and returns its index in options, or -1 without
                // consuming it when the key is not in the table. For example, the key "pinned"
                // returns 31 and its value is read as a Boolean. Each branch must read exactly one
                // value so the reader stays aligned on the next key.
                when (selectName(options)) {
                    0 -> alternativeDate = alternativeDateListAdapter.fromJson(reader)
                    1 -> altSeo = stringAdapter.fromJson(reader)
                    2 -> audienceLevel = audienceLevelAdapter.fromJson(reader)
                    3 -> availableEpisodeCount = integerAdapter.fromJson(reader)
                    // Index 4 shares the integer delegate with index 3. Only the target local
                    // differs.
                    4 -> availableSeasonCount = integerAdapter.fromJson(reader)
                    5 -> badging = badgingAdapter.fromJson(reader)
                    6 -> cast = stringListAdapter.fromJson(reader)
                    7 -> channel = channelAdapter.fromJson(reader)
                    8 -> channelLogoHideInheritance = stringAdapter.fromJson(reader)
                    9 -> channelLogoHideValue = stringAdapter.fromJson(reader)
                    10 -> childNodeTypes = stringListAdapter.fromJson(reader)
                    11 -> classification = stringListAdapter.fromJson(reader)
                    12 -> collectionPdp = stringAdapter.fromJson(reader)
                    13 -> contentSegments = stringListAdapter.fromJson(reader)
                    14 -> createdDate = instantAdapter.fromJson(reader)
                    15 -> descLongSeo = stringAdapter.fromJson(reader)
                    16 -> descShortSeo = stringAdapter.fromJson(reader)
                    17 -> deviceAvailabilities = deviceAvailabilitiesListAdapter.fromJson(
                        reader
                    )
                    18 -> deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
                    19 -> facts = factsListAdapter.fromJson(reader)
                    20 -> fanCriticRating = fanCriticRatingListAdapter.fromJson(reader)
                    21 -> formats = formatsMapAdapter.fromJson(reader)
                    22 -> genreList = genreListDtoListAdapter.fromJson(reader)
                    23 -> genres = stringListAdapter.fromJson(reader)
                    24 -> genreSeo = stringListAdapter.fromJson(reader)
                    25 -> gracenoteSeriesId = stringAdapter.fromJson(reader)
                    26 -> images = imageListAdapter.fromJson(reader)
                    27 -> marketingMessage = stringAdapter.fromJson(reader)
                    28 -> mediaTypes = mediaTypesListAdapter.fromJson(reader)
                    29 -> merlinSeriesId = stringAdapter.fromJson(reader)
                    30 -> ottCertificate = stringAdapter.fromJson(reader)
                    31 -> pinned = booleanAdapter.fromJson(reader)
                    32 -> placementTags = placementTagsListAdapter.fromJson(reader)
                    33 -> promotedItem = booleanAdapter.fromJson(reader)
                    // This is the one required property, and it is checked twice. An explicit JSON
                    // null here throws unexpectedNull at once, naming providerSeriesId and the
                    // reader's path. A key that never appears is caught later, when the DTO is
                    // built.
                    34 -> providerSeriesId = providerSeriesIdAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "providerSeriesId", "providerSeriesId", reader
                        )
                    35 -> renderHint = renderHintAdapter.fromJson(reader)
                    36 -> reverseOrder = booleanAdapter.fromJson(reader)
                    37 -> rightsOwner = stringAdapter.fromJson(reader)
                    38 -> sectionNavigation = stringAdapter.fromJson(reader)
                    39 -> seriesUuid = stringAdapter.fromJson(reader)
                    40 -> shortDescription = stringAdapter.fromJson(reader)
                    41 -> slug = stringAdapter.fromJson(reader)
                    42 -> smartCallToAction = stringAdapter.fromJson(reader)
                    43 -> sortTitle = stringAdapter.fromJson(reader)
                    44 -> synopsisBrief = stringAdapter.fromJson(reader)
                    45 -> synopsisLong = stringAdapter.fromJson(reader)
                    46 -> synopsisShort = stringAdapter.fromJson(reader)
                    47 -> targetAudience = targetAudienceAdapter.fromJson(reader)
                    48 -> title = stringAdapter.fromJson(reader)
                    49 -> titleMedium = stringAdapter.fromJson(reader)
                    50 -> titleMediumSeo = stringAdapter.fromJson(reader)
                    51 -> titleSeo = stringAdapter.fromJson(reader)
                    52 -> unlockSlug = booleanAdapter.fromJson(reader)
                    53 -> upcoming = booleanAdapter.fromJson(reader)
                    54 -> isKidsContent = booleanAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name: skip it along with its value
                        skipName()
                        // The unknown key was not consumed by selectName, so skipName must run
                        // before skipValue discards the whole value, including any nested object
                        // or array. A reader configured to fail on unknown names throws here
                        // instead of skipping.
                        skipValue()
                    }
                }
            }
            // Consumes the closing brace so the caller's reader is positioned after this object,
            // for instance at the next element of an enclosing array.
            endObject()
            // All collected values go into the constructor unchanged. The elvis on
            // providerSeriesId turns an absent key into a missingProperty error. For example,
            // {"title":"x"} fails here even though it parsed cleanly, while
            // {"providerSeriesId":"p"} succeeds with every other field null.
            SeriesAttributesDto(
                alternativeDate = alternativeDate,
                altSeo = altSeo,
                audienceLevel = audienceLevel,
                availableEpisodeCount = availableEpisodeCount,
                availableSeasonCount = availableSeasonCount,
                badging = badging,
                cast = cast,
                channel = channel,
                channelLogoHideInheritance = channelLogoHideInheritance,
                channelLogoHideValue = channelLogoHideValue,
                childNodeTypes = childNodeTypes,
                classification = classification,
                collectionPdp = collectionPdp,
                contentSegments = contentSegments,
                createdDate = createdDate,
                descLongSeo = descLongSeo,
                descShortSeo = descShortSeo,
                deviceAvailabilities = deviceAvailabilities,
                deviceAvailability = deviceAvailability,
                facts = facts,
                fanCriticRating = fanCriticRating,
                formats = formats,
                genreList = genreList,
                genres = genres,
                genreSeo = genreSeo,
                gracenoteSeriesId = gracenoteSeriesId,
                images = images,
                marketingMessage = marketingMessage,
                mediaTypes = mediaTypes,
                merlinSeriesId = merlinSeriesId,
                ottCertificate = ottCertificate,
                pinned = pinned,
                placementTags = placementTags,
                promotedItem = promotedItem,
                providerSeriesId = providerSeriesId ?: throw MoshiUtil.missingProperty(
                    "providerSeriesId", "providerSeriesId", reader
                ),
                renderHint = renderHint,
                reverseOrder = reverseOrder,
                rightsOwner = rightsOwner,
                sectionNavigation = sectionNavigation,
                seriesUuid = seriesUuid,
                shortDescription = shortDescription,
                slug = slug,
                smartCallToAction = smartCallToAction,
                sortTitle = sortTitle,
                synopsisBrief = synopsisBrief,
                synopsisLong = synopsisLong,
                synopsisShort = synopsisShort,
                targetAudience = targetAudience,
                title = title,
                titleMedium = titleMedium,
                titleMediumSeo = titleMediumSeo,
                titleSeo = titleSeo,
                unlockSlug = unlockSlug,
                upcoming = upcoming,
                isKidsContent = isKidsContent,
            )
        }

    /**
     * Writes one DTO as a JSON object whose 55 keys follow the same order as the options table.
     * Every key is written regardless of its value. When a field is null and its delegate writes a
     * JSON null, the writer's serializeNulls setting decides whether that pair appears in the
     * output or is dropped.
     */
    override fun toJson(writer: JsonWriter, value_: SeriesAttributesDto?): Unit {
        // A null top-level value is rejected rather than written as JSON null. The message points
        // callers to nullSafe(), which wraps an adapter so it handles null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Every name below must be followed by exactly one value written through a delegate. A
            // name left without a value, or two names in a row, makes the writer throw.
            beginObject()
            // The key strings are repeated literally here rather than taken from the options
            // table. Renaming a property therefore needs the same change in the table, in fromJson
            // and in this sequence.
            writer.name("alternativeDate")
            alternativeDateListAdapter.toJson(writer, value_.alternativeDate)
            writer.name("altSeo")
            stringAdapter.toJson(writer, value_.altSeo)
            writer.name("audienceLevel")
            audienceLevelAdapter.toJson(writer, value_.audienceLevel)
            writer.name("availableEpisodeCount")
            integerAdapter.toJson(writer, value_.availableEpisodeCount)
            writer.name("availableSeasonCount")
            integerAdapter.toJson(writer, value_.availableSeasonCount)
            writer.name("badging")
            badgingAdapter.toJson(writer, value_.badging)
            writer.name("cast")
            stringListAdapter.toJson(writer, value_.cast)
            writer.name("channel")
            channelAdapter.toJson(writer, value_.channel)
            writer.name("channelLogoHideInheritance")
            stringAdapter.toJson(writer, value_.channelLogoHideInheritance)
            writer.name("channelLogoHideValue")
            stringAdapter.toJson(writer, value_.channelLogoHideValue)
            writer.name("childNodeTypes")
            stringListAdapter.toJson(writer, value_.childNodeTypes)
            writer.name("classification")
            stringListAdapter.toJson(writer, value_.classification)
            writer.name("collectionPdp")
            stringAdapter.toJson(writer, value_.collectionPdp)
            writer.name("contentSegments")
            stringListAdapter.toJson(writer, value_.contentSegments)
            writer.name("createdDate")
            instantAdapter.toJson(writer, value_.createdDate)
            writer.name("descLongSeo")
            stringAdapter.toJson(writer, value_.descLongSeo)
            writer.name("descShortSeo")
            stringAdapter.toJson(writer, value_.descShortSeo)
            writer.name("deviceAvailabilities")
            deviceAvailabilitiesListAdapter.toJson(
                writer,
                value_.deviceAvailabilities
            )
            writer.name("deviceAvailability")
            deviceAvailabilityAdapter.toJson(writer, value_.deviceAvailability)
            writer.name("facts")
            factsListAdapter.toJson(writer, value_.facts)
            writer.name("fanCriticRating")
            fanCriticRatingListAdapter.toJson(writer, value_.fanCriticRating)
            writer.name("formats")
            formatsMapAdapter.toJson(writer, value_.formats)
            writer.name("genreList")
            genreListDtoListAdapter.toJson(writer, value_.genreList)
            writer.name("genres")
            stringListAdapter.toJson(writer, value_.genres)
            writer.name("genreSeo")
            stringListAdapter.toJson(writer, value_.genreSeo)
            writer.name("gracenoteSeriesId")
            stringAdapter.toJson(writer, value_.gracenoteSeriesId)
            writer.name("images")
            imageListAdapter.toJson(writer, value_.images)
            writer.name("marketingMessage")
            stringAdapter.toJson(writer, value_.marketingMessage)
            writer.name("mediaTypes")
            mediaTypesListAdapter.toJson(writer, value_.mediaTypes)
            writer.name("merlinSeriesId")
            stringAdapter.toJson(writer, value_.merlinSeriesId)
            writer.name("ottCertificate")
            stringAdapter.toJson(writer, value_.ottCertificate)
            writer.name("pinned")
            booleanAdapter.toJson(writer, value_.pinned)
            writer.name("placementTags")
            placementTagsListAdapter.toJson(writer, value_.placementTags)
            writer.name("promotedItem")
            booleanAdapter.toJson(writer, value_.promotedItem)
            writer.name("providerSeriesId")
            // No null check happens here. The value passes straight to its delegate, so the
            // required-ness enforced in fromJson is not re-checked on output.
            providerSeriesIdAdapter.toJson(writer, value_.providerSeriesId)
            writer.name("renderHint")
            renderHintAdapter.toJson(writer, value_.renderHint)
            writer.name("reverseOrder")
            booleanAdapter.toJson(writer, value_.reverseOrder)
            writer.name("rightsOwner")
            stringAdapter.toJson(writer, value_.rightsOwner)
            writer.name("sectionNavigation")
            stringAdapter.toJson(writer, value_.sectionNavigation)
            writer.name("seriesUuid")
            stringAdapter.toJson(writer, value_.seriesUuid)
            writer.name("shortDescription")
            stringAdapter.toJson(writer, value_.shortDescription)
            writer.name("slug")
            stringAdapter.toJson(writer, value_.slug)
            writer.name("smartCallToAction")
            stringAdapter.toJson(writer, value_.smartCallToAction)
            writer.name("sortTitle")
            stringAdapter.toJson(writer, value_.sortTitle)
            writer.name("synopsisBrief")
            stringAdapter.toJson(writer, value_.synopsisBrief)
            writer.name("synopsisLong")
            stringAdapter.toJson(writer, value_.synopsisLong)
            writer.name("synopsisShort")
            stringAdapter.toJson(writer, value_.synopsisShort)
            writer.name("targetAudience")
            targetAudienceAdapter.toJson(writer, value_.targetAudience)
            writer.name("title")
            stringAdapter.toJson(writer, value_.title)
            writer.name("titleMedium")
            stringAdapter.toJson(writer, value_.titleMedium)
            writer.name("titleMediumSeo")
            stringAdapter.toJson(writer, value_.titleMediumSeo)
            writer.name("titleSeo")
            stringAdapter.toJson(writer, value_.titleSeo)
            writer.name("unlockSlug")
            booleanAdapter.toJson(writer, value_.unlockSlug)
            writer.name("upcoming")
            booleanAdapter.toJson(writer, value_.upcoming)
            // isKidsContent is written last, matching its last place in the options table. Output
            // written by toJson therefore keeps the same key order that the reader's index numbers
            // follow.
            writer.name("isKidsContent")
            booleanAdapter.toJson(writer, value_.isKidsContent)
            endObject()
        }
    }

    /**
     * Returns the label "GeneratedJsonAdapter(SeriesAttributesDto)". That is 21 + 19 + 1 = 41
     * characters, which matches the capacity hint passed to buildString, so the builder never has
     * to grow.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("SeriesAttributesDto")
            append(')')
        }
}
