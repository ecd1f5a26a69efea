/*
 * Converts Episode values to and from JSON objects with Moshi, reading and writing each of sixty
 * named properties through a child adapter resolved once from the supplied Moshi instance.
 * fromJson walks the object's keys, uses the options table to turn each known key into an index,
 * and fills one local variable per property. It builds the Episode only after the whole object has
 * been read. Six properties must be present and non-null: id, type, genreList, images,
 * providerSeriesId and providerVariantId. toJson writes every property back under the same names,
 * in the same order as the options table.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Holds no state beyond the options table and the child adapters, all fixed at construction, so
 * one instance can be reused for many reads and writes. The Moshi instance is only used in the
 * constructor to look up the child adapters.
 */
class EpisodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Episode>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on that. For example, "runtime" sits at index 29 and "facts" at 59.
     * Inserting, removing or reordering a name shifts every later index, so the when branches must
     * be renumbered to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "title",
            "slug",
            "sectionNavigation",
            "classification",
            "genres",
            "genreList",
            "images",
            "ottCertificate",
            "synopsis",
            "synopsisLong",
            "channel",
            "cast",
            "closedCaptioned",
            "subtitled",
            "description",
            "directors",
            "duration",
            "merlinAlternateId",
            "editorialWarningText",
            "formats",
            "producers",
            "programmeUuid",
            "episodeName",
            "seriesUuid",
            "providerId",
            "providerSeasonId",
            "providerSeriesId",
            "runtime",
            "year",
            "episodeTitle",
            "number",
            "seasonId",
            "seasonNumber",
            "seriesId",
            "seriesName",
            "renderHint",
            "ratingPercentage",
            "providerVariantId",
            "placementTags",
            "contentSegments",
            "fanCriticRatings",
            "playbackMethod",
            "audioDescribed",
            "privacyRestrictions",
            "advisory",
            "ageRating",
            "trailers",
            "streamPosition",
            "matchReason",
            "queryId",
            "objectId",
            "gracenoteId",
            "gracenoteSeriesId",
            "deviceAvailabilities",
            "isKidsContent",
            "badging",
            "assetCampaign",
            "facts",
        )

    /**
     * Used for the four non-null String properties: id, providerSeriesId and providerVariantId,
     * each of which has its null result turned into an error in fromJson. The last argument only
     * names the property for Moshi's lookup diagnostics, so one adapter can serve several
     * properties.
     */
    private val requiredStringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Reads and writes the required type property. A null result from it is rejected in fromJson.
     */
    private val sectionContentTypeAdapter: JsonAdapter<ContentType> =
        moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

    /**
     * Shared by every nullable String property, not only title. A JSON null or an absent key
     * leaves the property null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Both genres and genreList are List properties, but they use different adapters because their
     * element types differ and only genreList is required.
     */
    private val genresAdapter: JsonAdapter<List<Genre>?> =
        moshi.adapter<List<Genre>?>(
            Types.newParameterizedType(List::class.java, Genre::class.java),
            emptySet(),
            "genres",
        )

    /**
     * The type is non-null, but fromJson still checks its result for null, because a JSON null for
     * genreList comes back as null and must raise unexpectedNull.
     */
    private val genreListAdapter: JsonAdapter<List<GenreList>> =
        moshi.adapter<List<GenreList>>(
            Types.newParameterizedType(List::class.java, GenreList::class.java),
            emptySet(),
            "genreList",
        )

    /**
     * Backs the required images list. A JSON null and a missing key both end in an exception, each
     * raised at a different point in fromJson.
     */
    private val imagesAdapter: JsonAdapter<List<Image>> =
        moshi.adapter<List<Image>>(
            Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(),
            "images",
        )

    /**
     * Reads and writes the optional channel object.
     */
    private val channelAdapter: JsonAdapter<Channel?> =
        moshi.adapter<Channel?>(Channel::class.java, emptySet(), "channel")

    /**
     * Shared by the four List<String> properties: cast, directors, producers, contentSegments and
     * privacyRestrictions all decode through this one adapter.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "cast",
        )

    /**
     * Uses the boxed java.lang.Boolean class so the adapter can hold null. It is shared by
     * closedCaptioned, subtitled, audioDescribed and isKidsContent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(java.lang.Boolean::class.java, emptySet(), "closedCaptioned")

    /**
     * Reads and writes the optional duration object.
     */
    private val durationAdapter: JsonAdapter<Duration?> =
        moshi.adapter<Duration?>(Duration::class.java, emptySet(), "duration")

    /**
     * Reads and writes the optional formats object.
     */
    private val formatsAdapter: JsonAdapter<Formats?> =
        moshi.adapter<Formats?>(Formats::class.java, emptySet(), "formats")

    /**
     * javaObjectType selects the boxed Integer, so a JSON null gives null rather than failing as a
     * primitive int would. It is shared by year, number, seasonNumber and streamPosition.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "year")

    /**
     * Reads and writes renderHint. fromJson stores its result without a null check, so a JSON null
     * leaves renderHint null.
     */
    private val renderHintAdapter: JsonAdapter<RenderHint> =
        moshi.adapter<RenderHint>(RenderHint::class.java, emptySet(), "renderHint")

    /**
     * Boxed Float so that ratingPercentage can be null when the key is absent or null.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "ratingPercentage")

    /**
     * Reads and writes the optional placementTags list.
     */
    private val placementTagsAdapter: JsonAdapter<List<PlacementTags>?> =
        moshi.adapter<List<PlacementTags>?>(
            Types.newParameterizedType(List::class.java, PlacementTags::class.java),
            emptySet(),
            "placementTags",
        )

    /**
     * Reads and writes the optional fanCriticRatings list.
     */
    private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRating>?> =
        moshi.adapter<List<FanCriticRating>?>(
            Types.newParameterizedType(List::class.java, FanCriticRating::class.java),
            emptySet(),
            "fanCriticRatings",
        )

    /**
     * Reads and writes playbackMethod, whose type is imported from a different package than the
     * other models.
     */
    private val playbackMethodAdapter: JsonAdapter<PlaybackMethod?> =
        moshi.adapter<PlaybackMethod?>(PlaybackMethod::class.java, emptySet(), "playbackMethod")

    /**
     * Reads and writes the optional advisory list.
     */
    private val advisoryAdapter: JsonAdapter<List<Advisory>?> =
        moshi.adapter<List<Advisory>?>(
            Types.newParameterizedType(List::class.java, Advisory::class.java),
            emptySet(),
            "advisory",
        )

    /**
     * Reads and writes the optional ageRating object.
     */
    private val ageRatingAdapter: JsonAdapter<AgeRating?> =
        moshi.adapter<AgeRating?>(AgeRating::class.java, emptySet(), "ageRating")

    /**
     * Trailers are lists of ShortForm items, so this adapter resolves that element type rather
     * than one named after trailers.
     */
    private val trailersAdapter: JsonAdapter<List<ShortForm>?> =
        moshi.adapter<List<ShortForm>?>(
            Types.newParameterizedType(List::class.java, ShortForm::class.java),
            emptySet(),
            "trailers",
        )

    /**
     * Reads and writes the optional deviceAvailabilities list.
     */
    private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailability>?> =
        moshi.adapter<List<DeviceAvailability>?>(
            Types.newParameterizedType(List::class.java, DeviceAvailability::class.java),
            emptySet(),
            "deviceAvailabilities",
        )

    /**
     * Reads and writes the optional badging object.
     */
    private val badgingAdapter: JsonAdapter<Badging?> =
        moshi.adapter<Badging?>(Badging::class.java, emptySet(), "badging")

    /**
     * Backs the assetCampaign property, whose value type is AssetSponsor.
     */
    private val assetSponsorAdapter: JsonAdapter<AssetSponsor?> =
        moshi.adapter<AssetSponsor?>(AssetSponsor::class.java, emptySet(), "assetCampaign")

    /**
     * Reads and writes the optional facts list.
     */
    private val factsAdapter: JsonAdapter<List<Facts>?> =
        moshi.adapter<List<Facts>?>(
            Types.newParameterizedType(List::class.java, Facts::class.java),
            emptySet(),
            "facts",
        )

    /**
     * Reads one JSON object into an Episode. For each key it dispatches by index to the matching
     * child adapter, and it validates required properties in two stages. A JSON null for a
     * required key fails at once with unexpectedNull. A required key that never appears is only
     * noticed after endObject, when the constructor arguments are built and missingProperty is
     * thrown. Any key that appears more than once keeps its last value.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): Episode {
        // Every local starts as null, so null means "not seen yet" for required properties and
        // "absent or JSON null" for optional ones. The two cases are not told apart for optional
        // properties.
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var slug: String? = null
        var sectionNavigation: String? = null
        var classification: String? = null
        var genres: List<Genre>? = null
        var genreList: List<GenreList>? = null
        var images: List<Image>? = null
        var ottCertificate: String? = null
        var synopsis: String? = null
        var synopsisLong: String? = null
        var channel: Channel? = null
        var cast: List<String>? = null
        var closedCaptioned: Boolean? = null
        var subtitled: Boolean? = null
        var description: String? = null
        var directors: List<String>? = null
        var duration: Duration? = null
        var merlinAlternateId: String? = null
        var editorialWarningText: String? = null
        var formats: Formats? = null
        var producers: List<String>? = null
        var programmeUuid: String? = null
        var episodeName: String? = null
        var seriesUuid: String? = null
        var providerId: String? = null
        var providerSeasonId: String? = null
        var providerSeriesId: String? = null
        var runtime: String? = null
        var year: Int? = null
        var episodeTitle: String? = null
        var number: Int? = null
        var seasonId: String? = null
        var seasonNumber: Int? = null
        var seriesId: String? = null
        var seriesName: String? = null
        var renderHint: RenderHint? = null
        var ratingPercentage: Float? = null
        var providerVariantId: String? = null
        var placementTags: List<PlacementTags>? = null
        var contentSegments: List<String>? = null
        var fanCriticRatings: List<FanCriticRating>? = null
        var playbackMethod: PlaybackMethod? = null
        var audioDescribed: Boolean? = null
        var privacyRestrictions: List<String>? = null
        var advisory: List<Advisory>? = null
        var ageRating: AgeRating? = null
        var trailers: List<ShortForm>? = null
        var streamPosition: Int? = null
        var matchReason: String? = null
        var queryId: String? = null
        var objectId: String? = null
        var gracenoteId: String? = null
        var gracenoteSeriesId: String? = null
        var deviceAvailabilities: List<DeviceAvailability>? = null
        var isKidsContent: Boolean? = null
        var badging: Badging? = null
        var assetCampaign: AssetSponsor? = null
        var facts: List<Facts>? = null

        // The reader must be positioned at the start of an object, and beginObject fails on any
        // other token.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key against the options table and returns its index, or
            // -1 for any key not in the table.
            when (reader.selectName(options)) {
                // Example: {"id": null} fails here with unexpectedNull. An object without an id
                // key gets past the loop and fails later with missingProperty.
                0 -> id = requiredStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                // type is required in the same way as id: a null here throws at once, and an
                // absent key throws when the Episode is built.
                1 -> type = sectionContentTypeAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                // Indices 2 through 6 are optional. A JSON null simply stores null, and a later
                // duplicate key replaces an earlier value.
                2 -> title = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
                4 -> sectionNavigation = stringAdapter.fromJson(reader)
                5 -> classification = stringAdapter.fromJson(reader)
                6 -> genres = genresAdapter.fromJson(reader)
                // Example: "genreList": [] is accepted and yields an empty list, and only a JSON
                // null is rejected here. An empty list therefore passes both checks.
                7 -> genreList = genreListAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("genreList", "genreList", reader)
                // images follows the same rule as genreList: an empty array is accepted, but null
                // is not.
                8 -> images = imagesAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
                9 -> ottCertificate = stringAdapter.fromJson(reader)
                10 -> synopsis = stringAdapter.fromJson(reader)
                11 -> synopsisLong = stringAdapter.fromJson(reader)
                12 -> channel = channelAdapter.fromJson(reader)
                13 -> cast = stringListAdapter.fromJson(reader)
                14 -> closedCaptioned = booleanAdapter.fromJson(reader)
                15 -> subtitled = booleanAdapter.fromJson(reader)
                16 -> description = stringAdapter.fromJson(reader)
                17 -> directors = stringListAdapter.fromJson(reader)
                18 -> duration = durationAdapter.fromJson(reader)
                19 -> merlinAlternateId = stringAdapter.fromJson(reader)
                20 -> editorialWarningText = stringAdapter.fromJson(reader)
                21 -> formats = formatsAdapter.fromJson(reader)
                22 -> producers = stringListAdapter.fromJson(reader)
                23 -> programmeUuid = stringAdapter.fromJson(reader)
                24 -> episodeName = stringAdapter.fromJson(reader)
                25 -> seriesUuid = stringAdapter.fromJson(reader)
                26 -> providerId = stringAdapter.fromJson(reader)
                27 -> providerSeasonId = stringAdapter.fromJson(reader)
                // providerSeriesId is required even though seriesId at index 35 is optional.
                28 -> providerSeriesId = requiredStringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId", reader)
                29 -> runtime = stringAdapter.fromJson(reader)
                // Fractional or out-of-range numbers are handled by the Integer adapter, and
                // fromJson adds no range checks of its own.
                30 -> year = integerAdapter.fromJson(reader)
                31 -> episodeTitle = stringAdapter.fromJson(reader)
                32 -> number = integerAdapter.fromJson(reader)
                33 -> seasonId = stringAdapter.fromJson(reader)
                34 -> seasonNumber = integerAdapter.fromJson(reader)
                35 -> seriesId = stringAdapter.fromJson(reader)
                36 -> seriesName = stringAdapter.fromJson(reader)
                37 -> renderHint = renderHintAdapter.fromJson(reader)
                38 -> ratingPercentage = floatAdapter.fromJson(reader)
                // providerVariantId is required: a JSON null fails here, and a missing key fails
                // at construction.
                39 -> providerVariantId = requiredStringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("providerVariantId", "providerVariantId", reader)
                40 -> placementTags = placementTagsAdapter.fromJson(reader)
                41 -> contentSegments = stringListAdapter.fromJson(reader)
                42 -> fanCriticRatings = fanCriticRatingsAdapter.fromJson(reader)
                43 -> playbackMethod = playbackMethodAdapter.fromJson(reader)
                44 -> audioDescribed = booleanAdapter.fromJson(reader)
                45 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                46 -> advisory = advisoryAdapter.fromJson(reader)
                47 -> ageRating = ageRatingAdapter.fromJson(reader)
                48 -> trailers = trailersAdapter.fromJson(reader)
                49 -> streamPosition = integerAdapter.fromJson(reader)
                50 -> matchReason = stringAdapter.fromJson(reader)
                51 -> queryId = stringAdapter.fromJson(reader)
                52 -> objectId = stringAdapter.fromJson(reader)
                53 -> gracenoteId = stringAdapter.fromJson(reader)
                54 -> gracenoteSeriesId = stringAdapter.fromJson(reader)
                55 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
                56 -> isKidsContent = booleanAdapter.fromJson(reader)
                57 -> badging = badgingAdapter.fromJson(reader)
                58 -> assetCampaign = assetSponsorAdapter.fromJson(reader)
                // Index 59 is the last entry in the options table. A new property needs both a new
                // name there and a new branch after this one.
                59 -> facts = factsAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a key it does not match, so the name has to be
                    // skipped before its value. Example: for "extra": {"a": 1}, skipName drops
                    // "extra" and skipValue drops the whole nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the required-property checks below run only
        // once the entire object has been read.
        reader.endObject()

        // Required properties are checked in argument order, so when several are missing, the
        // exception names the first of them in this list, starting with id.
        return Episode(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            slug = slug,
            sectionNavigation = sectionNavigation,
            classification = classification,
            genres = genres,
            genreList = genreList ?: throw MoshiUtil.missingProperty("genreList", "genreList", reader),
            images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
            ottCertificate = ottCertificate,
            synopsis = synopsis,
            synopsisLong = synopsisLong,
            channel = channel,
            cast = cast,
            closedCaptioned = closedCaptioned,
            subtitled = subtitled,
            description = description,
            directors = directors,
            duration = duration,
            merlinAlternateId = merlinAlternateId,
            editorialWarningText = editorialWarningText,
            formats = formats,
            producers = producers,
            programmeUuid = programmeUuid,
            episodeName = episodeName,
            seriesUuid = seriesUuid,
            providerId = providerId,
            providerSeasonId = providerSeasonId,
            providerSeriesId =
                providerSeriesId ?: throw MoshiUtil.missingProperty("providerSeriesId", "providerSeriesId", reader),
            runtime = runtime,
            year = year,
            episodeTitle = episodeTitle,
            number = number,
            seasonId = seasonId,
            seasonNumber = seasonNumber,
            seriesId = seriesId,
            seriesName = seriesName,
            renderHint = renderHint,
            ratingPercentage = ratingPercentage,
            providerVariantId =
                providerVariantId ?: throw MoshiUtil.missingProperty("providerVariantId", "providerVariantId", reader),
            placementTags = placementTags,
            contentSegments = contentSegments,
            fanCriticRatings = fanCriticRatings,
            playbackMethod = playbackMethod,
            audioDescribed = audioDescribed,
            privacyRestrictions = privacyRestrictions,
            advisory = advisory,
            ageRating = ageRating,
            trailers = trailers,
            streamPosition = streamPosition,
            matchReason = matchReason,
            queryId = queryId,
            objectId = objectId,
            gracenoteId = gracenoteId,
            gracenoteSeriesId = gracenoteSeriesId,
            deviceAvailabilities = deviceAvailabilities,
            isKidsContent = isKidsContent,
            badging = badging,
            assetCampaign = assetCampaign,
            facts = facts,
        )
    }

    /**
     * Writes an Episode as one JSON object, with keys in the same order as the options table.
     * Every property is written, nullable ones included. Each null goes through its nullable child
     * adapter, so whether the key and a null appear in the output depends on the writer's
     * serializeNulls setting.
     */
    @Suppress("LongMethod")
    override fun toJson(
        writer: JsonWriter,
        value_: Episode?,
    ) {
        // The adapter itself rejects a null Episode. Callers that need to write null must use the
        // nullSafe wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written as a name call followed by its adapter call. A value written
        // without a preceding name, or a name left without a value, makes the writer throw.
        writer.beginObject()
        writer.name("id")
        // id, providerSeriesId and providerVariantId are written through the same non-null String
        // adapter that reads them.
        requiredStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        sectionContentTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("classification")
        stringAdapter.toJson(writer, value_.classification)
        writer.name("genres")
        genresAdapter.toJson(writer, value_.genres)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("ottCertificate")
        stringAdapter.toJson(writer, value_.ottCertificate)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value_.synopsis)
        writer.name("synopsisLong")
        stringAdapter.toJson(writer, value_.synopsisLong)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("cast")
        stringListAdapter.toJson(writer, value_.cast)
        writer.name("closedCaptioned")
        booleanAdapter.toJson(writer, value_.closedCaptioned)
        writer.name("subtitled")
        booleanAdapter.toJson(writer, value_.subtitled)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("directors")
        stringListAdapter.toJson(writer, value_.directors)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("merlinAlternateId")
        stringAdapter.toJson(writer, value_.merlinAlternateId)
        writer.name("editorialWarningText")
        stringAdapter.toJson(writer, value_.editorialWarningText)
        writer.name("formats")
        formatsAdapter.toJson(writer, value_.formats)
        writer.name("producers")
        stringListAdapter.toJson(writer, value_.producers)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("episodeName")
        stringAdapter.toJson(writer, value_.episodeName)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value_.seriesUuid)
        writer.name("providerId")
        stringAdapter.toJson(writer, value_.providerId)
        writer.name("providerSeasonId")
        stringAdapter.toJson(writer, value_.providerSeasonId)
        writer.name("providerSeriesId")
        // providerSeriesId is written with the required-string adapter, matching how fromJson
        // reads it.
        requiredStringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("runtime")
        stringAdapter.toJson(writer, value_.runtime)
        writer.name("year")
        integerAdapter.toJson(writer, value_.year)
        writer.name("episodeTitle")
        stringAdapter.toJson(writer, value_.episodeTitle)
        writer.name("number")
        integerAdapter.toJson(writer, value_.number)
        writer.name("seasonId")
        stringAdapter.toJson(writer, value_.seasonId)
        writer.name("seasonNumber")
        integerAdapter.toJson(writer, value_.seasonNumber)
        writer.name("seriesId")
        stringAdapter.toJson(writer, value_.seriesId)
        writer.name("seriesName")
        stringAdapter.toJson(writer, value_.seriesName)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("ratingPercentage")
        floatAdapter.toJson(writer, value_.ratingPercentage)
        writer.name("providerVariantId")
        // providerVariantId is written with the required-string adapter, matching how fromJson
        // reads it.
        requiredStringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value_.placementTags)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value_.contentSegments)
        writer.name("fanCriticRatings")
        fanCriticRatingsAdapter.toJson(writer, value_.fanCriticRatings)
        writer.name("playbackMethod")
        playbackMethodAdapter.toJson(writer, value_.playbackMethod)
        writer.name("audioDescribed")
        booleanAdapter.toJson(writer, value_.audioDescribed)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("trailers")
        trailersAdapter.toJson(writer, value_.trailers)
        writer.name("streamPosition")
        integerAdapter.toJson(writer, value_.streamPosition)
        writer.name("matchReason")
        stringAdapter.toJson(writer, value_.matchReason)
        writer.name("queryId")
        stringAdapter.toJson(writer, value_.queryId)
        writer.name("objectId")
        stringAdapter.toJson(writer, value_.objectId)
        writer.name("gracenoteId")
        stringAdapter.toJson(writer, value_.gracenoteId)
        writer.name("gracenoteSeriesId")
        stringAdapter.toJson(writer, value_.gracenoteSeriesId)
        writer.name("deviceAvailabilities")
        deviceAvailabilitiesAdapter.toJson(writer, value_.deviceAvailabilities)
        writer.name("isKidsContent")
        booleanAdapter.toJson(writer, value_.isKidsContent)
        writer.name("badging")
        badgingAdapter.toJson(writer, value_.badging)
        writer.name("assetCampaign")
        assetSponsorAdapter.toJson(writer, value_.assetCampaign)
        writer.name("facts")
        factsAdapter.toJson(writer, value_.facts)
        // Closes the object opened by beginObject. The begin and end calls must stay balanced, or
        // the writer throws.
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact length of the text appended: 21 characters for
     * "GeneratedJsonAdapter(", 7 for "Episode" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(29) {
            // The text is fixed and does not depend on the Moshi instance or on any Episode value.
            append("GeneratedJsonAdapter(").append("Episode").append(')')
        }
}
