/*
 * Converts between JSON objects and `Series` values using Moshi. The constructor asks the given
 * `Moshi` once for a delegate adapter per value type, and each delegate is then reused for every
 * key of that type. `fromJson` matches each incoming key against a fixed options table, whose
 * positions are the branch numbers of its `when`. It keeps each value in a nullable local and
 * builds the `Series` only after the object ends, rejecting required keys that are absent or null.
 * `toJson` writes the same 51 keys in the same order, so its output reads back through `fromJson`.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import content.Asset
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * All delegate adapters are resolved eagerly while the properties initialise. If the `Moshi`
 * instance cannot supply an adapter for one of the value types, constructing this class throws
 * instead of the first read or write failing. The `Moshi` reference itself is not kept after
 * construction.
 */
public class SeriesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Series>() {
    /**
     * The position of each name here is the index that `selectName` returns, and it must equal the
     * matching branch number in `fromJson`. For example, "genreList" sits at position 8 and is
     * handled by branch 8. Inserting a name anywhere but the end shifts every later index, so the
     * `when` branches would then receive the wrong values. There are 51 names, indices 0 to 50.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "slug",
        "smartCallToAction",
        "sectionNavigation",
        "classification",
        "genres",
        "genreList",
        "images",
        "ottCertificate",
        "collectionPdp",
        "collections",
        "description",
        "synopsis",
        "synopsisLong",
        "synopsisShort",
        "channel",
        "episodeCount",
        "formats",
        "seasonCount",
        "seasons",
        "seriesUuid",
        "recommendations",
        "latest",
        "renderHint",
        "ratingPercentage",
        "placementTags",
        "contentSegments",
        "fanCriticRatings",
        "providerSeriesId",
        "trailers",
        "alternativeDate",
        "badging",
        "upcoming",
        "isKidsContent",
        "firstEpisode",
        "freeEpisodes",
        "freeEpisodesCount",
        "matchReason",
        "queryId",
        "objectId",
        "cast",
        "reverseOrder",
        "gracenoteSeriesId",
        "marketingMessage",
        "ageRating",
        "assetCampaign",
        "ctaSets",
        "ctasBucket",
        "facts",
    )

    /**
     * Declared as non-null `String`, yet `fromJson` still checks its results with `?:`, because a
     * JSON null can yield null at runtime. It serves both required string keys, `id` and
     * `providerSeriesId`.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * `type` is required, and `fromJson` throws when this adapter yields null for it.
     */
    private val typeAdapter: JsonAdapter<ContentType?> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type"
    )
    /**
     * One shared adapter reads and writes every optional string key, from `title` through
     * `marketingMessage`. The "title" label only names the first key that uses it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * `genres` is optional, whereas `genreList` below is required in `fromJson` even though both
     * are lists.
     */
    private val genresAdapter: JsonAdapter<List<Genre>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Genre::class.java),
            emptySet(),
            "genres"
    )
    private val genreListAdapter: JsonAdapter<List<GenreList>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenreList::class.java), emptySet(),
                    "genreList"
            )
    /**
     * `images` is typed as a non-null list and is required. A null read throws `unexpectedNull`,
     * and an absent key throws `missingProperty`.
     */
    private val imagesAdapter: JsonAdapter<List<com.dortano.client.feature.collections.models.Image>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, com.dortano.client.feature.collections.models.Image::class.java), emptySet(),
                    "images"
            )
    private val collectionsAdapter: JsonAdapter<List<Group>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Group::class.java), emptySet(),
                    "collections"
            )
    private val channelAdapter: JsonAdapter<com.dortano.client.feature.collections.models.Channel?> = moshi.adapter(
            com.dortano.client.feature.collections.models.Channel::class.java, emptySet(), "channel")

    /**
     * `javaObjectType` selects the boxed `Integer` so that null can be carried. The same adapter
     * serves `episodeCount`, `seasonCount` and `freeEpisodesCount`.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "episodeCount")
    private val formatsAdapter: JsonAdapter<com.dortano.client.feature.collections.models.Formats?> = moshi.adapter(
            com.dortano.client.feature.collections.models.Formats::class.java, emptySet(), "formats")

    private val seasonsAdapter: JsonAdapter<List<Season>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Season::class.java), emptySet(),
                    "seasons"
            )
    private val recommendationsAdapter: JsonAdapter<List<Asset>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
                    "recommendations"
            )
    /**
     * Shared by the three episode-list keys: `latest`, `firstEpisode` and `freeEpisodes`.
     */
    private val episodeListAdapter: JsonAdapter<List<Episode>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Episode::class.java), emptySet(),
                    "latest"
            )
    private val renderHintAdapter: JsonAdapter<RenderHint?> = moshi.adapter(
            RenderHint::class.java, emptySet(), "renderHint")
    /**
     * Uses the boxed `Float` so that a missing or null `ratingPercentage` stays null rather than
     * becoming 0.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "ratingPercentage")

    private val placementTagsAdapter: JsonAdapter<List<PlacementTags>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTags::class.java), emptySet(),
                    "placementTags"
            )
    /**
     * Shared by `contentSegments` and `cast`, both of which are lists of plain strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "contentSegments")

    private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRating>?> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, FanCriticRating::class.java),
                emptySet(),
                "fanCriticRatings"
            )

    private val trailersAdapter: JsonAdapter<List<ShortForm>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShortForm::class.java), emptySet(),
                    "trailers"
            )
    private val alternativeDateAdapter: JsonAdapter<List<AlternativeDate>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AlternativeDate::class.java), emptySet(),
                    "alternativeDate"
            )
    private val badgingAdapter: JsonAdapter<com.dortano.client.feature.collections.models.Badging?> = moshi.adapter(
            com.dortano.client.feature.collections.models.Badging::class.java, emptySet(), "badging")

    /**
     * Uses the boxed `Boolean`, shared by `upcoming`, `isKidsContent` and `reverseOrder`, so null
     * stays distinct from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "upcoming")
    private val ageRatingAdapter: JsonAdapter<AgeRating?> = moshi.adapter(
            AgeRating::class.java, emptySet(), "ageRating")

    private val assetCampaignAdapter: JsonAdapter<AssetSponsor?> = moshi.adapter(
            AssetSponsor::class.java, emptySet(), "assetCampaign")
    /**
     * Maps read from a JSON object whose member names become the `String` keys. The `ctasBucket`
     * adapter below works the same way with a different value type.
     */
    private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetList>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, CtaSetList::class.java),
                    emptySet(), "ctaSets"
            )

    private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucket>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, CtaBucket::class.java), emptySet(),
                    "ctasBucket"
            )
    private val factsAdapter: JsonAdapter<List<Facts>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Facts::class.java), emptySet(),
                      "facts"
            )

    /**
     * Reads exactly one JSON object; keys may appear in any order. If a key occurs twice, the
     * later value overwrites the earlier one, and each occurrence of a required key gets its own
     * null check. Missing optional keys remain null in the result. A failed required check throws
     * Moshi's `JsonDataException` with the key name and reader path.
     */
    override fun fromJson(reader: JsonReader): Series {
        // Every local starts as null. After the loop, a null in a required slot therefore means
        // its key never appeared, because an explicit null would already have thrown inside the
        // loop.
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var slug: String? = null
        var smartCallToAction: String? = null
        var sectionNavigation: String? = null
        var classification: String? = null
        var genres: List<Genre>? = null
        var genreList: List<GenreList>? = null
        var images: List<com.dortano.client.feature.collections.models.Image>? = null
        var ottCertificate: String? = null
        var collectionPdp: String? = null
        var collections: List<Group>? = null
        var description: String? = null
        var synopsis: String? = null
        var synopsisLong: String? = null
        var synopsisShort: String? = null
        var channel: com.dortano.client.feature.collections.models.Channel? = null
        var episodeCount: Int? = null
        var formats: com.dortano.client.feature.collections.models.Formats? = null
        var seasonCount: Int? = null
        var seasons: List<Season>? = null
        var seriesUuid: String? = null
        var recommendations: List<Asset>? = null
        var latest: List<Episode>? = null
        var renderHint: RenderHint? = null
        var ratingPercentage: Float? = null
        var placementTags: List<PlacementTags>? = null
        var contentSegments: List<String>? = null
        var fanCriticRatings: List<FanCriticRating>? = null
        var providerSeriesId: String? = null
        var trailers: List<ShortForm>? = null
        var alternativeDate: List<AlternativeDate>? = null
        var badging: com.dortano.client.feature.collections.models.Badging? = null
        var upcoming: Boolean? = null
        var isKidsContent: Boolean? = null
        var firstEpisode: List<Episode>? = null
        var freeEpisodes: List<Episode>? = null
        var freeEpisodesCount: Int? = null
        var matchReason: String? = null
        var queryId: String? = null
        var objectId: String? = null
        var cast: List<String>? = null
        var reverseOrder: Boolean? = null
        var gracenoteSeriesId: String? = null
        var marketingMessage: String? = null
        var ageRating: AgeRating? = null
        var assetCampaign: AssetSponsor? = null
        var ctaSets: Map<String, CtaSetList>? = null
        var ctasBucket: Map<String, CtaBucket>? = null
        var facts: List<Facts>? = null
        // The reader must be positioned at an object. Any other token makes `beginObject` throw
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, `selectName` consumes the name and returns its index in `options`. On no
            // match it returns -1 and leaves the name unread, which the -1 branch relies on.
            when (reader.selectName(options)) {
                // An `id` present as JSON null fails here with `unexpectedNull`, while an absent
                // `id` fails later with `missingProperty`. This lets the error show which of the
                // two cases occurred.
                0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> slug = stringAdapter.fromJson(reader)
                4 -> smartCallToAction = stringAdapter.fromJson(reader)
                5 -> sectionNavigation = stringAdapter.fromJson(reader)
                6 -> classification = stringAdapter.fromJson(reader)
                7 -> genres = genresAdapter.fromJson(reader)
                // `genreList` is one of the five required keys, together with `id`, `type`,
                // `images` and `providerSeriesId`. A null value stops the read immediately.
                8 ->
                    genreList = genreListAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("genreList", "genreList", reader)
                9 -> images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images", "images",
                    reader)
                10 -> ottCertificate = stringAdapter.fromJson(reader)
                11 -> collectionPdp = stringAdapter.fromJson(reader)
                12 -> collections = collectionsAdapter.fromJson(reader)
                13 -> description = stringAdapter.fromJson(reader)
                14 -> synopsis = stringAdapter.fromJson(reader)
                15 -> synopsisLong = stringAdapter.fromJson(reader)
                16 -> synopsisShort = stringAdapter.fromJson(reader)
                17 -> channel = channelAdapter.fromJson(reader)
                18 -> episodeCount = intAdapter.fromJson(reader)
                19 -> formats = formatsAdapter.fromJson(reader)
                20 -> seasonCount = intAdapter.fromJson(reader)
                21 -> seasons = seasonsAdapter.fromJson(reader)
                22 -> seriesUuid = stringAdapter.fromJson(reader)
                23 -> recommendations = recommendationsAdapter.fromJson(reader)
                24 -> latest = episodeListAdapter.fromJson(reader)
                25 -> renderHint = renderHintAdapter.fromJson(reader)
                26 -> ratingPercentage = floatAdapter.fromJson(reader)
                27 -> placementTags = placementTagsAdapter.fromJson(reader)
                28 -> contentSegments = stringListAdapter.fromJson(reader)
                29 -> fanCriticRatings = fanCriticRatingsAdapter.fromJson(reader)
                // Reuses `idAdapter`, so this key is read as a plain string and must not be null.
                30 -> providerSeriesId =
                    idAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId", reader)
                31 -> trailers = trailersAdapter.fromJson(reader)
                32 -> alternativeDate = alternativeDateAdapter.fromJson(reader)
                33 -> badging = badgingAdapter.fromJson(reader)
                34 -> upcoming = booleanAdapter.fromJson(reader)
                35 -> isKidsContent = booleanAdapter.fromJson(reader)
                36 -> firstEpisode = episodeListAdapter.fromJson(reader)
                37 -> freeEpisodes = episodeListAdapter.fromJson(reader)
                38 -> freeEpisodesCount = intAdapter.fromJson(reader)
                39 -> matchReason = stringAdapter.fromJson(reader)
                40 -> queryId = stringAdapter.fromJson(reader)
                41 -> objectId = stringAdapter.fromJson(reader)
                42 -> cast = stringListAdapter.fromJson(reader)
                43 -> reverseOrder = booleanAdapter.fromJson(reader)
                44 -> gracenoteSeriesId = stringAdapter.fromJson(reader)
                45 -> marketingMessage = stringAdapter.fromJson(reader)
                46 -> ageRating = ageRatingAdapter.fromJson(reader)
                47 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                48 -> ctaSets = ctaSetsAdapter.fromJson(reader)
                49 -> ctasBucket = ctasBucketAdapter.fromJson(reader)
                50 -> facts = factsAdapter.fromJson(reader)
                -1 -> {
                    // `skipName` consumes the unmatched key, and `skipValue` discards its whole
                    // value, including nested arrays or objects. Leaving out either call would put
                    // the reader out of step for the next `hasNext` check. If the reader has
                    // `failOnUnknown` set, `skipName` throws instead.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. This call only runs once `hasNext` reports no more members.
        reader.endObject()
        // Kotlin evaluates the named arguments in the order they are written, so the required
        // checks run in this order: `id`, `type`, `genreList`, `images`, `providerSeriesId`. Only
        // the first failure is reported. For example, `{"id":"a"}` fails on `type`, even though
        // `genreList`, `images` and `providerSeriesId` are missing too.
        return Series(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title = title,
                slug = slug,
                smartCallToAction = smartCallToAction,
                sectionNavigation = sectionNavigation,
                classification = classification,
                genres = genres,
                genreList = genreList ?: throw MoshiUtil.missingProperty("genreList", "genreList", reader),
                images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
                ottCertificate = ottCertificate,
                collectionPdp = collectionPdp,
                collections = collections,
                description = description,
                synopsis = synopsis,
                synopsisLong = synopsisLong,
                synopsisShort = synopsisShort,
                channel = channel,
                episodeCount = episodeCount,
                formats = formats,
                seasonCount = seasonCount,
                seasons = seasons,
                seriesUuid = seriesUuid,
                recommendations = recommendations,
                latest = latest,
                renderHint = renderHint,
                ratingPercentage = ratingPercentage,
                placementTags = placementTags,
                contentSegments = contentSegments,
                fanCriticRatings = fanCriticRatings,
                providerSeriesId = providerSeriesId
                        ?: throw MoshiUtil.missingProperty("providerSeriesId", "providerSeriesId", reader),
                trailers = trailers,
                alternativeDate = alternativeDate,
                badging = badging,
                upcoming = upcoming,
                isKidsContent = isKidsContent,
                firstEpisode = firstEpisode,
                freeEpisodes = freeEpisodes,
                freeEpisodesCount = freeEpisodesCount,
                matchReason = matchReason,
                queryId = queryId,
                objectId = objectId,
                cast = cast,
                reverseOrder = reverseOrder,
                gracenoteSeriesId = gracenoteSeriesId,
                marketingMessage = marketingMessage,
                ageRating = ageRating,
                assetCampaign = assetCampaign,
                ctaSets = ctaSets,
                ctasBucket = ctasBucket,
                facts = facts
        )
    }

    /**
     * Writes the `Series` as one JSON object, emitting the keys in the same order as `options`.
     * Reading the output back with `fromJson` restores every field.
     */
    override fun toJson(writer: JsonWriter, value: Series?) {
        // A null `Series` is refused outright. Callers that need to write null must go through a
        // `nullSafe()` wrapper of this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named unconditionally. When a field is null, the nested adapter writes a
        // null value, and Moshi's writer then drops both the name and the value unless
        // `serializeNulls` is enabled. So the optional keys that are null usually do not appear in
        // the output.
        writer.beginObject()
        // `id`, `type`, `genreList`, `images` and `providerSeriesId` are non-null in the `Series`
        // built by `fromJson`, so these keys are present whenever the value came from that path.
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("smartCallToAction")
        stringAdapter.toJson(writer, value.smartCallToAction)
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
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("synopsis")
        stringAdapter.toJson(writer, value.synopsis)
        writer.name("synopsisLong")
        stringAdapter.toJson(writer, value.synopsisLong)
        writer.name("synopsisShort")
        stringAdapter.toJson(writer, value.synopsisShort)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("episodeCount")
        intAdapter.toJson(writer, value.episodeCount)
        writer.name("formats")
        formatsAdapter.toJson(writer, value.formats)
        writer.name("seasonCount")
        intAdapter.toJson(writer, value.seasonCount)
        writer.name("seasons")
        seasonsAdapter.toJson(writer, value.seasons)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value.seriesUuid)
        writer.name("recommendations")
        recommendationsAdapter.toJson(writer, value.recommendations)
        writer.name("latest")
        episodeListAdapter.toJson(writer, value.latest)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value.renderHint)
        writer.name("ratingPercentage")
        floatAdapter.toJson(writer, value.ratingPercentage)
        writer.name("placementTags")
        placementTagsAdapter.toJson(writer, value.placementTags)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value.contentSegments)
        writer.name("fanCriticRatings")
        fanCriticRatingsAdapter.toJson(writer, value.fanCriticRatings)
        // Written through `idAdapter`, matching how branch 30 of `fromJson` reads it.
        writer.name("providerSeriesId")
        idAdapter.toJson(writer, value.providerSeriesId)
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
        writer.name("firstEpisode")
        episodeListAdapter.toJson(writer, value.firstEpisode)
        writer.name("freeEpisodes")
        episodeListAdapter.toJson(writer, value.freeEpisodes)
        writer.name("freeEpisodesCount")
        intAdapter.toJson(writer, value.freeEpisodesCount)
        writer.name("matchReason")
        stringAdapter.toJson(writer, value.matchReason)
        writer.name("queryId")
        stringAdapter.toJson(writer, value.queryId)
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("cast")
        stringListAdapter.toJson(writer, value.cast)
        writer.name("reverseOrder")
        booleanAdapter.toJson(writer, value.reverseOrder)
        writer.name("gracenoteSeriesId")
        stringAdapter.toJson(writer, value.gracenoteSeriesId)
        writer.name("marketingMessage")
        stringAdapter.toJson(writer, value.marketingMessage)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value.ageRating)
        writer.name("assetCampaign")
        assetCampaignAdapter.toJson(writer, value.assetCampaign)
        writer.name("ctaSets")
        ctaSetsAdapter.toJson(writer, value.ctaSets)
        writer.name("ctasBucket")
        ctasBucketAdapter.toJson(writer, value.ctasBucket)
        writer.name("facts")
        factsAdapter.toJson(writer, value.facts)
        // Closes the object only after all 51 name/value pairs have been written. A delegate that
        // throws partway leaves the writer inside an unfinished object.
        writer.endObject()
    }

    /**
     * Returns the fixed text "GeneratedJsonAdapter(Series)". It does not depend on any state of
     * the adapter.
     */
    override fun toString(): String {
        // The capacity of 28 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 6
        // for "Series" and 1 for ")", so the builder never has to grow.
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Series")
            append(')')
        }
    }
}
