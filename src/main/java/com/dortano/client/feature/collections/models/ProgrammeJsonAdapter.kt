/*
 * Converts a Programme to and from JSON with Moshi, reading and writing one JSON object whose 61
 * property names are listed in a fixed order. The constructor asks Moshi for one delegate adapter
 * per property type, and several of them are shared by properties of the same type. fromJson
 * collects each matched value into a local variable, skips unknown names, and builds the Programme
 * only after the object closes, so it can report required properties that were absent. toJson
 * writes the same names in the same order through the same delegates, so both directions share one
 * property-to-adapter mapping.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import content.Asset
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod

/**
 * Holds no state beyond the name options and delegate adapters built once in the constructor, so
 * one instance can serve repeated fromJson and toJson calls; the Moshi instance is used only
 * during construction and is not kept.
 */
class ProgrammeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Programme>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson
     * hard-code those positions (0 is id, 36 is providerVariantId, 60 is facts), so inserting or
     * reordering a name here without renumbering every branch after it would route values into the
     * wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "collectionPdp",
        "collections",
        "synopsis",
        "synopsisLong",
        "synopsisShort",
        "channel",
        "cast",
        "closedCaptioned",
        "subtitled",
        "directors",
        "description",
        "duration",
        "editorialWarningText",
        "formats",
        "producers",
        "programmeUuid",
        "seriesUuid",
        "merlinAlternateId",
        "providerId",
        "runtime",
        "year",
        "rating",
        "recommendations",
        "renderHint",
        "ratingPercentage",
        "fanCriticRatings",
        "providerVariantId",
        "placementTags",
        "contentSegments",
        "playbackMethod",
        "privacyRestrictions",
        "advisory",
        "ageRating",
        "audioDescribed",
        "trailers",
        "alternativeDate",
        "badging",
        "upcoming",
        "isKidsContent",
        "streamPosition",
        "matchReason",
        "queryId",
        "objectId",
        "gracenoteId",
        "marketingMessage",
        "upcomingTrailers",
        "deviceAvailabilities",
        "assetCampaign",
        "ctaSets",
        "ctasBucket",
        "facts"
    )

    /**
     * The non-null type matters: Moshi's String adapter returns null for a JSON null, and the
     * callers turn that into unexpectedNull. This adapter serves both required string properties,
     * id and providerVariantId, while optional strings go through stringAdapter.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * type is required, so a JSON null read through this adapter makes fromJson throw rather than
     * produce a Programme without a content type.
     */
    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

    /**
     * Shared by every optional plain-string property (title, slug, synopsis variants, identifiers
     * such as queryId and objectId, and others); the third argument names only the first property
     * it was requested for, and its result is stored as-is, so null stays null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * genres is optional and may be null, unlike genreList below, which fromJson treats as
     * required.
     */
    private val genresAdapter: JsonAdapter<List<Genre>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Genre::class.java),
            emptySet(),
            "genres"
        )

    /**
     * Declared non-null because genreList is required: a JSON null here or a missing key makes
     * fromJson throw instead of building the Programme.
     */
    private val genreListAdapter: JsonAdapter<List<GenreList>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GenreList::class.java),
            emptySet(),
            "genreList"
        )

    /**
     * images is required in the same way as genreList; an empty JSON array is still accepted and
     * yields an empty list.
     */
    private val imagesAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(),
            "images"
        )

    private val collectionsAdapter: JsonAdapter<List<Group>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Group::class.java),
            emptySet(),
            "collections"
        )

    private val channelAdapter: JsonAdapter<Channel?> = moshi.adapter(Channel::class.java, emptySet(), "channel")

    /**
     * One adapter for every List<String> property: cast, directors, producers, contentSegments and
     * privacyRestrictions all read and write through it.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "cast"
        )

    /**
     * javaObjectType asks for the boxed Boolean so a JSON null can come back as Kotlin null;
     * closedCaptioned, subtitled, audioDescribed, upcoming and isKidsContent all share it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closedCaptioned")

    private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, emptySet(), "duration")

    private val formatsAdapter: JsonAdapter<Formats?> = moshi.adapter(Formats::class.java, emptySet(), "formats")

    /**
     * Boxed Int so a missing or null number stays null instead of defaulting to 0; used for both
     * year and streamPosition.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "year")

    /**
     * Boxed Float shared by rating and ratingPercentage, so either can be null independently.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

    private val recommendationsAdapter: JsonAdapter<List<Asset>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Asset::class.java),
            emptySet(),
            "recommendations"
        )

    private val renderHintAdapter: JsonAdapter<RenderHint?> = moshi.adapter(RenderHint::class.java, emptySet(), "renderHint")

    private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRating>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FanCriticRating::class.java),
            emptySet(),
            "fanCriticRatings"
        )

    private val placementTagsAdapter: JsonAdapter<List<PlacementTags>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlacementTags::class.java),
            emptySet(),
            "placementTags"
        )

    private val playbackMethodAdapter: JsonAdapter<PlaybackMethod?> = moshi.adapter<PlaybackMethod>(PlaybackMethod::class.java, emptySet(), "playbackMethod")

    private val advisoryAdapter: JsonAdapter<List<Advisory>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Advisory::class.java),
            emptySet(),
            "advisory"
        )

    private val ageRatingAdapter: JsonAdapter<AgeRating?> = moshi.adapter(AgeRating::class.java, emptySet(), "ageRating")

    /**
     * Serves both trailers and upcomingTrailers, since both hold List<ShortForm>.
     */
    private val trailersAdapter: JsonAdapter<List<ShortForm>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShortForm::class.java),
            emptySet(),
            "trailers"
        )

    private val alternativeDateAdapter: JsonAdapter<List<AlternativeDate>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AlternativeDate::class.java),
            emptySet(),
            "alternativeDate"
        )

    private val badgingAdapter: JsonAdapter<Badging?> = moshi.adapter(Badging::class.java, emptySet(), "badging")

    private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailability>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeviceAvailability::class.java),
            emptySet(),
            "deviceAvailabilities"
        )

    private val assetCampaignAdapter: JsonAdapter<AssetSponsor?> =
        moshi.adapter(AssetSponsor::class.java, emptySet(), "assetCampaign")

    /**
     * Reads a JSON object keyed by string into a map of CtaSetList; ctasBucket below follows the
     * same shape with CtaBucket values.
     */
    private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetList>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                CtaSetList::class.java
            ),
            emptySet(),
            "ctaSets"
        )

    private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucket>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                CtaBucket::class.java
            ),
            emptySet(),
            "ctasBucket"
        )

    private val factsAdapter: JsonAdapter<List<Facts>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Facts::class.java),
            emptySet(),
            "facts"
        )

    /**
     * Works in three stages: open the object, fill local variables from matching names in any
     * order, then close it and assemble the Programme. Five properties are required (id, type,
     * genreList, images, providerVariantId); each of them fails on an explicit JSON null while
     * reading and on absence after the object ends. For example
     * {"id":"a","type":…,"images":[],"providerVariantId":"p"} fails with missingProperty for
     * genreList.
     */
    override fun fromJson(reader: JsonReader): Programme {
        // Each local starts as null, meaning "not seen yet"; for required properties, still being
        // null after the loop is how absence is detected.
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
        var collectionPdp: String? = null
        var collections: List<Group>? = null
        var synopsis: String? = null
        var synopsisLong: String? = null
        var synopsisShort: String? = null
        var channel: Channel? = null
        var cast: List<String>? = null
        var closedCaptioned: Boolean? = null
        var subtitled: Boolean? = null
        var directors: List<String>? = null
        var description: String? = null
        var duration: Duration? = null
        var editorialWarningText: String? = null
        var formats: Formats? = null
        var producers: List<String>? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var merlinAlternateId: String? = null
        var providerId: String? = null
        var runtime: String? = null
        var year: Int? = null
        var rating: Float? = null
        var recommendations: List<Asset>? = null
        var renderHint: RenderHint? = null
        var ratingPercentage: Float? = null
        var fanCriticRatings: List<FanCriticRating>? = null
        var providerVariantId: String? = null
        var placementTags: List<PlacementTags>? = null
        var contentSegments: List<String>? = null
        var playbackMethod: PlaybackMethod? = null
        var privacyRestrictions: List<String>? = null
        var advisory: List<Advisory>? = null
        var ageRating: AgeRating? = null
        var audioDescribed: Boolean? = null
        var trailers: List<ShortForm>? = null
        var alternativeDate: List<AlternativeDate>? = null
        var badging: Badging? = null
        var upcoming: Boolean? = null
        var isKidsContent: Boolean? = null
        var streamPosition: Int? = null
        var matchReason: String? = null
        var queryId: String? = null
        var objectId: String? = null
        var gracenoteId: String? = null
        var marketingMessage: String? = null
        var upcomingTrailers: List<ShortForm>? = null
        var deviceAvailabilities: List<DeviceAvailability>? = null
        var assetCampaign: AssetSponsor? = null
        var ctaSets: Map<String, CtaSetList>? = null
        var ctasBucket: Map<String, CtaBucket>? = null
        var facts: List<Facts>? = null

        // Requires the next token to be an object start; an array or scalar at this position makes
        // the reader throw before any property is read.
        reader.beginObject()
        // Reads name/value pairs until the closing brace; a repeated key simply reassigns its
        // variable, so the last occurrence wins.
        while (reader.hasNext()) {
            // Matches the next name against options and returns its index without allocating a
            // String for known names; -1 means the name is not in the list.
            when (reader.selectName(options)) {
                // A JSON null for id is rejected here with unexpectedNull; an absent id is caught
                // separately when the Programme is built.
                0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                // Optional properties keep whatever the delegate returns, including null, so an
                // explicit JSON null and an absent key both end up as null.
                2 -> title = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
                4 -> sectionNavigation = stringAdapter.fromJson(reader)
                5 -> classification = stringAdapter.fromJson(reader)
                6 -> genres = genresAdapter.fromJson(reader)
                // Unlike the optional list just above, genreList must be present and non-null.
                7 -> genreList = genreListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "genreList",
                    "genreList",
                    reader
                )

                8 -> images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "images",
                    "images",
                    reader
                )

                9 -> ottCertificate = stringAdapter.fromJson(reader)
                10 -> collectionPdp = stringAdapter.fromJson(reader)
                11 -> collections = collectionsAdapter.fromJson(reader)
                12 -> synopsis = stringAdapter.fromJson(reader)
                13 -> synopsisLong = stringAdapter.fromJson(reader)
                14 -> synopsisShort = stringAdapter.fromJson(reader)
                15 -> channel = channelAdapter.fromJson(reader)
                16 -> cast = stringListAdapter.fromJson(reader)
                17 -> closedCaptioned = booleanAdapter.fromJson(reader)
                18 -> subtitled = booleanAdapter.fromJson(reader)
                19 -> directors = stringListAdapter.fromJson(reader)
                20 -> description = stringAdapter.fromJson(reader)
                21 -> duration = durationAdapter.fromJson(reader)
                22 -> editorialWarningText = stringAdapter.fromJson(reader)
                23 -> formats = formatsAdapter.fromJson(reader)
                24 -> producers = stringListAdapter.fromJson(reader)
                25 -> programmeUuid = stringAdapter.fromJson(reader)
                26 -> seriesUuid = stringAdapter.fromJson(reader)
                27 -> merlinAlternateId = stringAdapter.fromJson(reader)
                28 -> providerId = stringAdapter.fromJson(reader)
                29 -> runtime = stringAdapter.fromJson(reader)
                30 -> year = integerAdapter.fromJson(reader)
                31 -> rating = floatAdapter.fromJson(reader)
                32 -> recommendations = recommendationsAdapter.fromJson(reader)
                33 -> renderHint = renderHintAdapter.fromJson(reader)
                34 -> ratingPercentage = floatAdapter.fromJson(reader)
                35 -> fanCriticRatings = fanCriticRatingsAdapter.fromJson(reader)
                // Reuses idAdapter because it is the non-null String adapter; the property is
                // required, so a JSON null stops parsing here.
                36 -> providerVariantId = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "providerVariantId",
                    "providerVariantId",
                    reader
                )

                37 -> placementTags = placementTagsAdapter.fromJson(reader)
                38 -> contentSegments = stringListAdapter.fromJson(reader)
                39 -> playbackMethod = playbackMethodAdapter.fromJson(reader)
                40 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                41 -> advisory = advisoryAdapter.fromJson(reader)
                42 -> ageRating = ageRatingAdapter.fromJson(reader)
                43 -> audioDescribed = booleanAdapter.fromJson(reader)
                44 -> trailers = trailersAdapter.fromJson(reader)
                45 -> alternativeDate = alternativeDateAdapter.fromJson(reader)
                46 -> badging = badgingAdapter.fromJson(reader)
                47 -> upcoming = booleanAdapter.fromJson(reader)
                48 -> isKidsContent = booleanAdapter.fromJson(reader)
                49 -> streamPosition = integerAdapter.fromJson(reader)
                50 -> matchReason = stringAdapter.fromJson(reader)
                51 -> queryId = stringAdapter.fromJson(reader)
                52 -> objectId = stringAdapter.fromJson(reader)
                53 -> gracenoteId = stringAdapter.fromJson(reader)
                54 -> marketingMessage = stringAdapter.fromJson(reader)
                // The same ShortForm list adapter as trailers, so both lists accept identical
                // element shapes.
                55 -> upcomingTrailers = trailersAdapter.fromJson(reader)
                56 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
                57 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                58 -> ctaSets = ctaSetsAdapter.fromJson(reader)
                59 -> ctasBucket = ctasBucketAdapter.fromJson(reader)
                60 -> facts = factsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is needed because a selectName that returns -1 leaves the name
                    // unread; skipValue then discards the whole value, including any nested
                    // objects or arrays, so unknown properties are ignored instead of failing the
                    // parse.
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means every present property has been read before the required
        // ones are checked below.
        reader.endObject()
        // missingProperty is thrown only for required properties still null at this point; because
        // explicit nulls were already rejected in the loop, reaching here with null means the key
        // never appeared. All other properties pass through, null or not.
        return Programme(
            id = id ?: throw MoshiUtil.missingProperty(
                "id",
                "id",
                reader
            ),
            type = type ?: throw MoshiUtil.missingProperty(
                "type",
                "type",
                reader
            ),
            title = title,
            slug = slug,
            sectionNavigation = sectionNavigation,
            classification = classification,
            genres = genres,
            genreList = genreList ?: throw MoshiUtil.missingProperty(
                "genreList",
                "genreList",
                reader
            ),
            images = images ?: throw MoshiUtil.missingProperty(
                "images",
                "images",
                reader
            ),
            ottCertificate = ottCertificate,
            collectionPdp = collectionPdp,
            collections = collections,
            synopsis = synopsis,
            synopsisLong = synopsisLong,
            synopsisShort = synopsisShort,
            channel = channel,
            cast = cast,
            closedCaptioned = closedCaptioned,
            subtitled = subtitled,
            directors = directors,
            description = description,
            duration = duration,
            editorialWarningText = editorialWarningText,
            formats = formats,
            producers = producers,
            programmeUuid = programmeUuid,
            seriesUuid = seriesUuid,
            merlinAlternateId = merlinAlternateId,
            providerId = providerId,
            runtime = runtime,
            year = year,
            rating = rating,
            recommendations = recommendations,
            renderHint = renderHint,
            ratingPercentage = ratingPercentage,
            fanCriticRatings = fanCriticRatings,
            providerVariantId = providerVariantId ?: throw MoshiUtil.missingProperty(
                "providerVariantId",
                "providerVariantId",
                reader
            ),
            placementTags = placementTags,
            contentSegments = contentSegments,
            playbackMethod = playbackMethod,
            privacyRestrictions = privacyRestrictions,
            advisory = advisory,
            ageRating = ageRating,
            audioDescribed = audioDescribed,
            trailers = trailers,
            alternativeDate = alternativeDate,
            badging = badging,
            upcoming = upcoming,
            isKidsContent = isKidsContent,
            streamPosition = streamPosition,
            matchReason = matchReason,
            queryId = queryId,
            objectId = objectId,
            gracenoteId = gracenoteId,
            marketingMessage = marketingMessage,
            upcomingTrailers = upcomingTrailers,
            deviceAvailabilities = deviceAvailabilities,
            assetCampaign = assetCampaign,
            ctaSets = ctaSets,
            ctasBucket = ctasBucket,
            facts = facts
        )
    }

    /**
     * Writes one JSON object in the same name order as options, using the same delegate for each
     * property as fromJson, so a Programme written here can be read back by fromJson with the same
     * values.
     */
    override fun toJson(writer: JsonWriter, value: Programme?) {
        // A null Programme is refused rather than written as JSON null; the message points to
        // nullSafe, which wraps this adapter to handle null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even when null; with Moshi's default of not serializing
        // nulls, the writer drops a name whose value is null, so optional nulls disappear from the
        // output unless serializeNulls is turned on.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("classification")
        stringAdapter.toJson(writer, value.classification)
        writer.name("genres")
        genresAdapter.toJson(writer, value.genres)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value.genreList)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("ottCertificate")
        stringAdapter.toJson(writer, value.ottCertificate)
        writer.name("collectionPdp")
        stringAdapter.toJson(writer, value.collectionPdp)
        writer.name("collections")
        collectionsAdapter.toJson(writer, value.collections)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value.synopsis)
        writer.name("synopsisLong")
        stringAdapter.toJson(writer, value.synopsisLong)
        writer.name("synopsisShort")
        stringAdapter.toJson(writer, value.synopsisShort)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("cast")
        stringListAdapter.toJson(writer, value.cast)
        writer.name("closedCaptioned")
        booleanAdapter.toJson(writer, value.closedCaptioned)
        writer.name("subtitled")
        booleanAdapter.toJson(writer, value.subtitled)
        writer.name("directors")
        stringListAdapter.toJson(writer, value.directors)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("editorialWarningText")
        stringAdapter.toJson(writer, value.editorialWarningText)
        writer.name("formats")
        formatsAdapter.toJson(writer, value.formats)
        writer.name("producers")
        stringListAdapter.toJson(writer, value.producers)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value.programmeUuid)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value.seriesUuid)
        writer.name("merlinAlternateId")
        stringAdapter.toJson(writer, value.merlinAlternateId)
        writer.name("providerId")
        stringAdapter.toJson(writer, value.providerId)
        writer.name("runtime")
        stringAdapter.toJson(writer, value.runtime)
        writer.name("year")
        integerAdapter.toJson(writer, value.year)
        writer.name("rating")
        floatAdapter.toJson(writer, value.rating)
        writer.name("recommendations")
        recommendationsAdapter.toJson(writer, value.recommendations)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value.renderHint)
        writer.name("ratingPercentage")
        floatAdapter.toJson(writer, value.ratingPercentage)
        writer.name("fanCriticRatings")
        fanCriticRatingsAdapter.toJson(writer, value.fanCriticRatings)
        writer.name("providerVariantId")
        // Written with the non-null String adapter that reads it, matching its required status in
        // fromJson.
        idAdapter.toJson(writer, value.providerVariantId)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value.placementTags)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value.contentSegments)
        writer.name("playbackMethod")
        playbackMethodAdapter.toJson(writer, value.playbackMethod)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value.advisory)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value.ageRating)
        writer.name("audioDescribed")
        booleanAdapter.toJson(writer, value.audioDescribed)
        writer.name("trailers")
        trailersAdapter.toJson(writer, value.trailers)
        writer.name("alternativeDate")
        alternativeDateAdapter.toJson(writer, value.alternativeDate)
        writer.name("badging")
        badgingAdapter.toJson(writer, value.badging)
        writer.name("upcoming")
        booleanAdapter.toJson(writer, value.upcoming)
        writer.name("isKidsContent")
        booleanAdapter.toJson(writer, value.isKidsContent)
        writer.name("streamPosition")
        integerAdapter.toJson(writer, value.streamPosition)
        writer.name("matchReason")
        stringAdapter.toJson(writer, value.matchReason)
        writer.name("queryId")
        stringAdapter.toJson(writer, value.queryId)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("gracenoteId")
        stringAdapter.toJson(writer, value.gracenoteId)
        writer.name("marketingMessage")
        stringAdapter.toJson(writer, value.marketingMessage)
        writer.name("upcomingTrailers")
        trailersAdapter.toJson(writer, value.upcomingTrailers)
        writer.name("deviceAvailabilities")
        deviceAvailabilitiesAdapter.toJson(writer, value.deviceAvailabilities)
        writer.name("assetCampaign")
        assetCampaignAdapter.toJson(writer, value.assetCampaign)
        writer.name("ctaSets")
        ctaSetsAdapter.toJson(writer, value.ctaSets)
        writer.name("ctasBucket")
        ctasBucketAdapter.toJson(writer, value.ctasBucket)
        writer.name("facts")
        factsAdapter.toJson(writer, value.facts)
        // Closes the object opened above; each name call must be followed by exactly one value
        // before this, or the writer throws for a dangling name.
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the text built: "GeneratedJsonAdapter" (20) plus "("
     * (1) plus "Programme" (9) plus ")" (1), so the builder never grows.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Programme").append(')')
    }
}
