/*
 * Converts between JSON objects and SeriesDto values with Moshi. The constructor resolves one
 * child adapter per distinct value type, and several properties share the same adapter. fromJson
 * reads keys in any order, matching each one by index against a fixed name table and storing its
 * value in a local variable. Only after the closing brace does it check the five required
 * properties, id, type, genreList, images and providerSeriesId. toJson needs a non-null value and
 * writes every property under the same names, in table order.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.RecommendationDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * After construction the instance holds only the name table and the resolved child adapters, and
 * fromJson and toJson never reassign them.
 */
public class SeriesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesDto>() {
  /**
   * selectName returns a name's position in this table, and the when branches in fromJson depend
   * on those positions: "id" is 0, "title" is 2 and "facts" is 48. Inserting or reordering a name
   * without renumbering those branches sends values into the wrong variables. Each name must also
   * match the one toJson writes, or written output will not read back.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "slug",
      "smartCallToAction", "sectionNavigation", "classification", "genres", "genreList", "images",
      "ottCertificate", "collectionPdp", "collections", "description", "synopsis", "synopsisLong",
      "synopsisShort", "channel", "episodeCount", "formats", "seasonCount", "seasons", "seriesUuid",
      "recommendations", "latest", "renderHint", "ratingPercentage", "placementTags",
      "contentSegments", "fanCriticRatings", "providerSeriesId", "trailers", "alternativeDate",
      "badging", "upcoming", "isKidsContent", "firstEpisodes", "freeEpisodes", "freeEpisodesCount",
      "meta", "cast", "reverseOrder", "gracenoteSeriesId", "marketingMessage", "ageRating",
      "assetCampaign", "ctaSets", "ctasBucket", "facts")

  /**
   * Shared by id and providerSeriesId, and fromJson rejects null for both. The last argument gives
   * Moshi a field name for this lookup; because the adapter is shared, it names only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used only for type, which fromJson treats as required and never null.
   */
  private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
      emptySet(), "type")

  /**
   * Shared by fourteen optional string properties, from title to marketingMessage. Its results are
   * stored without a null check, so replacing it changes how all fourteen read and write.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * genres is optional, unlike genreList below, which has its own adapter and is required.
   */
  private val genresAdapter: JsonAdapter<List<GenreDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GenreDto::class.java), emptySet(), "genres")

  /**
   * Backs the required genreList. fromJson throws if the value is an explicit null, and again
   * after the object ends if the key never appeared.
   */
  private val genreListAdapter: JsonAdapter<List<GenreListDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java),
      emptySet(), "genreList")

  /**
   * Backs the required images property, with the same two null checks as genreList.
   */
  private val imagesAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java),
      emptySet(), "images")

  private val collectionsAdapter: JsonAdapter<List<GroupDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupDto::class.java), emptySet(),
      "collections")

  private val channelAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(ChannelDto::class.java,
      emptySet(), "channel")

  /**
   * javaObjectType requests the boxed Integer adapter, so the value can be null. It is shared by
   * episodeCount, seasonCount and freeEpisodesCount, so a change here affects all three.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "episodeCount")

  private val formatsAdapter: JsonAdapter<FormatsDto?> = moshi.adapter(FormatsDto::class.java,
      emptySet(), "formats")

  private val seasonsAdapter: JsonAdapter<List<SeasonDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeasonDto::class.java), emptySet(),
      "seasons")

  private val recommendationsAdapter: JsonAdapter<List<RecommendationDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationDto::class.java),
      emptySet(), "recommendations")

  /**
   * Resolved under the name latest, but it also reads and writes firstEpisodes and freeEpisodes,
   * because all three are lists of EpisodeDto.
   */
  private val episodesAdapter: JsonAdapter<List<EpisodeDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EpisodeDto::class.java),
      emptySet(), "latest")

  private val renderHintAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java,
      emptySet(), "renderHint")

  /**
   * The boxed Float type lets ratingPercentage be null or absent without error.
   */
  private val ratingPercentageAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "ratingPercentage")

  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
      emptySet(), "placementTags")

  /**
   * Also used for cast, since cast and contentSegments are both lists of strings.
   */
  private val contentSegmentsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentSegments")

  private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java),
      emptySet(), "fanCriticRatings")

  private val trailersAdapter: JsonAdapter<List<ShortFormDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java),
      emptySet(), "trailers")

  private val alternativeDateAdapter: JsonAdapter<List<AlternativeDateDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlternativeDateDto::class.java),
      emptySet(), "alternativeDate")

  private val badgingAdapter: JsonAdapter<BadgingDto?> = moshi.adapter(BadgingDto::class.java,
      emptySet(), "badging")

  /**
   * Boxed Boolean adapter shared by upcoming, isKidsContent and reverseOrder, so each of them can
   * stay null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "upcoming")

  private val metaAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java, emptySet(),
      "meta")

  private val ageRatingAdapter: JsonAdapter<AgeRatingDto?> = moshi.adapter(AgeRatingDto::class.java,
      emptySet(), "ageRating")

  private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto?> =
      moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

  /**
   * Keys are strings, as JSON object keys always are; each value is read with Moshi's adapter for
   * CtaSetListDto.
   */
  private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetListDto>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, CtaSetListDto::class.java), emptySet(), "ctaSets")

  private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucketDto>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CtaBucketDto::class.java), emptySet(), "ctasBucket")

  private val factsAdapter: JsonAdapter<List<FactsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FactsDto::class.java), emptySet(),
      "facts")

  /**
   * Throws JsonDataException, through Moshi's helper functions, when a required property is null
   * or absent. Any other problem comes from the reader or from a child adapter.
   */
  public override fun fromJson(reader: JsonReader): SeriesDto {
    // Every property starts as null, so after the loop null can mean the key never appeared or it
    // held JSON null. Only the five required properties tell these cases apart, because their
    // branches check for null inside the loop.
    var id: String? = null
    var type: ContentType? = null
    var title: String? = null
    var slug: String? = null
    var smartCallToAction: String? = null
    var sectionNavigation: String? = null
    var classification: String? = null
    var genres: List<GenreDto>? = null
    var genreList: List<GenreListDto>? = null
    var images: List<ImageDto>? = null
    var ottCertificate: String? = null
    var collectionPdp: String? = null
    var collections: List<GroupDto>? = null
    var description: String? = null
    var synopsis: String? = null
    var synopsisLong: String? = null
    var synopsisShort: String? = null
    var channel: ChannelDto? = null
    var episodeCount: Int? = null
    var formats: FormatsDto? = null
    var seasonCount: Int? = null
    var seasons: List<SeasonDto>? = null
    var seriesUuid: String? = null
    var recommendations: List<RecommendationDto>? = null
    var latest: List<EpisodeDto>? = null
    var renderHint: RenderHintDto? = null
    var ratingPercentage: Float? = null
    var placementTags: List<PlacementTagsDto>? = null
    var contentSegments: List<String>? = null
    var fanCriticRatings: List<FanCriticRatingDto>? = null
    var providerSeriesId: String? = null
    var trailers: List<ShortFormDto>? = null
    var alternativeDate: List<AlternativeDateDto>? = null
    var badging: BadgingDto? = null
    var upcoming: Boolean? = null
    var isKidsContent: Boolean? = null
    var firstEpisodes: List<EpisodeDto>? = null
    var freeEpisodes: List<EpisodeDto>? = null
    var freeEpisodesCount: Int? = null
    var meta: MetaDto? = null
    var cast: List<String>? = null
    var reverseOrder: Boolean? = null
    var gracenoteSeriesId: String? = null
    var marketingMessage: String? = null
    var ageRating: AgeRatingDto? = null
    var assetCampaign: AssetSponsorDto? = null
    var ctaSets: Map<String, CtaSetListDto>? = null
    var ctasBucket: Map<String, CtaBucketDto>? = null
    var facts: List<FactsDto>? = null
    // The reader must be positioned at an object; beginObject fails on any other token.
    reader.beginObject()
    // Each pass consumes exactly one name and its value, until the closing brace ends the loop.
    while (reader.hasNext()) {
      // Returns the matched name's index in options, or -1 if the name is not in the table. A key
      // that appears twice is read twice, and the later value wins, because each branch simply
      // reassigns its variable.
      when (reader.selectName(this.options)) {
        // An explicit "id": null fails here at once through unexpectedNull. An absent id is caught
        // only after endObject, through missingProperty.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = this.typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
            reader)
        // A JSON null here leaves title null with no error, and the same is true for every branch
        // without a throw.
        2 -> title = this.nullableStringAdapter.fromJson(reader)
        3 -> slug = this.nullableStringAdapter.fromJson(reader)
        4 -> smartCallToAction = this.nullableStringAdapter.fromJson(reader)
        5 -> sectionNavigation = this.nullableStringAdapter.fromJson(reader)
        6 -> classification = this.nullableStringAdapter.fromJson(reader)
        7 -> genres = this.genresAdapter.fromJson(reader)
        // genreList follows the same rule as id: it may be neither null nor missing.
        8 -> genreList = this.genreListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("genreList",
            "genreList", reader)
        9 -> images = this.imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images",
            "images", reader)
        10 -> ottCertificate = this.nullableStringAdapter.fromJson(reader)
        11 -> collectionPdp = this.nullableStringAdapter.fromJson(reader)
        12 -> collections = this.collectionsAdapter.fromJson(reader)
        13 -> description = this.nullableStringAdapter.fromJson(reader)
        14 -> synopsis = this.nullableStringAdapter.fromJson(reader)
        15 -> synopsisLong = this.nullableStringAdapter.fromJson(reader)
        16 -> synopsisShort = this.nullableStringAdapter.fromJson(reader)
        17 -> channel = this.channelAdapter.fromJson(reader)
        18 -> episodeCount = this.nullableIntAdapter.fromJson(reader)
        19 -> formats = this.formatsAdapter.fromJson(reader)
        20 -> seasonCount = this.nullableIntAdapter.fromJson(reader)
        21 -> seasons = this.seasonsAdapter.fromJson(reader)
        22 -> seriesUuid = this.nullableStringAdapter.fromJson(reader)
        23 -> recommendations = this.recommendationsAdapter.fromJson(reader)
        24 -> latest = this.episodesAdapter.fromJson(reader)
        25 -> renderHint = this.renderHintAdapter.fromJson(reader)
        26 -> ratingPercentage = this.ratingPercentageAdapter.fromJson(reader)
        27 -> placementTags = this.placementTagsAdapter.fromJson(reader)
        28 -> contentSegments = this.contentSegmentsAdapter.fromJson(reader)
        29 -> fanCriticRatings = this.fanCriticRatingsAdapter.fromJson(reader)
        // providerSeriesId shares stringAdapter with id and likewise refuses null.
        30 -> providerSeriesId = this.stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId", reader)
        31 -> trailers = this.trailersAdapter.fromJson(reader)
        32 -> alternativeDate = this.alternativeDateAdapter.fromJson(reader)
        33 -> badging = this.badgingAdapter.fromJson(reader)
        34 -> upcoming = this.booleanAdapter.fromJson(reader)
        35 -> isKidsContent = this.booleanAdapter.fromJson(reader)
        // firstEpisodes and freeEpisodes, on the next line, reuse the adapter resolved for latest.
        36 -> firstEpisodes = this.episodesAdapter.fromJson(reader)
        37 -> freeEpisodes = this.episodesAdapter.fromJson(reader)
        38 -> freeEpisodesCount = this.nullableIntAdapter.fromJson(reader)
        39 -> meta = this.metaAdapter.fromJson(reader)
        // cast reuses contentSegmentsAdapter because both are List<String>.
        40 -> cast = this.contentSegmentsAdapter.fromJson(reader)
        41 -> reverseOrder = this.booleanAdapter.fromJson(reader)
        42 -> gracenoteSeriesId = this.nullableStringAdapter.fromJson(reader)
        43 -> marketingMessage = this.nullableStringAdapter.fromJson(reader)
        44 -> ageRating = this.ageRatingAdapter.fromJson(reader)
        45 -> assetCampaign = this.assetCampaignAdapter.fromJson(reader)
        46 -> ctaSets = this.ctaSetsAdapter.fromJson(reader)
        47 -> ctasBucket = this.ctasBucketAdapter.fromJson(reader)
        48 -> facts = this.factsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread. skipValue consumes the whole value,
          // including a nested object or array, so the next hasNext sees the following name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. The missing-property checks run after this, so the object must
    // be well formed before a missing key is reported.
    reader.endObject()
    // Example: an object with id "a", a valid type, "genreList": [] and "images": [] but no
    // providerSeriesId gets this far and then throws missingProperty for providerSeriesId. In a
    // successful read, the 44 optional properties that never appeared default to null.
    return SeriesDto(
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
        providerSeriesId = providerSeriesId ?: throw MoshiUtil.missingProperty("providerSeriesId",
            "providerSeriesId", reader),
        trailers = trailers,
        alternativeDate = alternativeDate,
        badging = badging,
        upcoming = upcoming,
        isKidsContent = isKidsContent,
        firstEpisodes = firstEpisodes,
        freeEpisodes = freeEpisodes,
        freeEpisodesCount = freeEpisodesCount,
        meta = meta,
        cast = cast,
        reverseOrder = reverseOrder,
        gracenoteSeriesId = gracenoteSeriesId,
        marketingMessage = marketingMessage,
        ageRating = ageRating,
        assetCampaign = assetCampaign,
        ctaSets = ctaSets,
        ctasBucket = ctasBucket,
        facts = facts)
  }

  /**
   * Writes all 49 names in the same order as options. A null property is passed to its adapter,
   * and the writer's serializeNulls setting decides whether it is written as null or dropped with
   * its name.
   */
  public override fun toJson(writer: JsonWriter, value_: SeriesDto?) {
    // Only the top-level value is checked here; null nested properties are left to their own
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value write, so when adding a property, keep
    // its name and adapter lines together as a pair.
    writer.beginObject()
    writer.name("id")
    // If id is null, this shared adapter is what determines the outcome; fromJson itself never
    // builds a SeriesDto with a null id.
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    this.nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("smartCallToAction")
    this.nullableStringAdapter.toJson(writer, value_.smartCallToAction)
    writer.name("sectionNavigation")
    this.nullableStringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("classification")
    this.nullableStringAdapter.toJson(writer, value_.classification)
    writer.name("genres")
    this.genresAdapter.toJson(writer, value_.genres)
    writer.name("genreList")
    this.genreListAdapter.toJson(writer, value_.genreList)
    writer.name("images")
    this.imagesAdapter.toJson(writer, value_.images)
    writer.name("ottCertificate")
    this.nullableStringAdapter.toJson(writer, value_.ottCertificate)
    writer.name("collectionPdp")
    this.nullableStringAdapter.toJson(writer, value_.collectionPdp)
    writer.name("collections")
    this.collectionsAdapter.toJson(writer, value_.collections)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("synopsis")
    this.nullableStringAdapter.toJson(writer, value_.synopsis)
    writer.name("synopsisLong")
    this.nullableStringAdapter.toJson(writer, value_.synopsisLong)
    writer.name("synopsisShort")
    this.nullableStringAdapter.toJson(writer, value_.synopsisShort)
    writer.name("channel")
    this.channelAdapter.toJson(writer, value_.channel)
    writer.name("episodeCount")
    this.nullableIntAdapter.toJson(writer, value_.episodeCount)
    writer.name("formats")
    this.formatsAdapter.toJson(writer, value_.formats)
    writer.name("seasonCount")
    this.nullableIntAdapter.toJson(writer, value_.seasonCount)
    writer.name("seasons")
    this.seasonsAdapter.toJson(writer, value_.seasons)
    writer.name("seriesUuid")
    this.nullableStringAdapter.toJson(writer, value_.seriesUuid)
    writer.name("recommendations")
    this.recommendationsAdapter.toJson(writer, value_.recommendations)
    writer.name("latest")
    // latest, firstEpisodes and freeEpisodes all pass through episodesAdapter, so their JSON has
    // the same shape.
    this.episodesAdapter.toJson(writer, value_.latest)
    writer.name("renderHint")
    this.renderHintAdapter.toJson(writer, value_.renderHint)
    writer.name("ratingPercentage")
    this.ratingPercentageAdapter.toJson(writer, value_.ratingPercentage)
    writer.name("placementTags")
    this.placementTagsAdapter.toJson(writer, value_.placementTags)
    writer.name("contentSegments")
    this.contentSegmentsAdapter.toJson(writer, value_.contentSegments)
    writer.name("fanCriticRatings")
    this.fanCriticRatingsAdapter.toJson(writer, value_.fanCriticRatings)
    writer.name("providerSeriesId")
    // providerSeriesId goes through the same adapter as id, matching how fromJson reads it.
    this.stringAdapter.toJson(writer, value_.providerSeriesId)
    writer.name("trailers")
    this.trailersAdapter.toJson(writer, value_.trailers)
    writer.name("alternativeDate")
    this.alternativeDateAdapter.toJson(writer, value_.alternativeDate)
    writer.name("badging")
    this.badgingAdapter.toJson(writer, value_.badging)
    writer.name("upcoming")
    this.booleanAdapter.toJson(writer, value_.upcoming)
    writer.name("isKidsContent")
    this.booleanAdapter.toJson(writer, value_.isKidsContent)
    writer.name("firstEpisodes")
    this.episodesAdapter.toJson(writer, value_.firstEpisodes)
    writer.name("freeEpisodes")
    this.episodesAdapter.toJson(writer, value_.freeEpisodes)
    writer.name("freeEpisodesCount")
    this.nullableIntAdapter.toJson(writer, value_.freeEpisodesCount)
    writer.name("meta")
    this.metaAdapter.toJson(writer, value_.meta)
    writer.name("cast")
    // cast is written with contentSegmentsAdapter, the same adapter fromJson uses to read it.
    this.contentSegmentsAdapter.toJson(writer, value_.cast)
    writer.name("reverseOrder")
    this.booleanAdapter.toJson(writer, value_.reverseOrder)
    writer.name("gracenoteSeriesId")
    this.nullableStringAdapter.toJson(writer, value_.gracenoteSeriesId)
    writer.name("marketingMessage")
    this.nullableStringAdapter.toJson(writer, value_.marketingMessage)
    writer.name("ageRating")
    this.ageRatingAdapter.toJson(writer, value_.ageRating)
    writer.name("assetCampaign")
    this.assetCampaignAdapter.toJson(writer, value_.assetCampaign)
    writer.name("ctaSets")
    this.ctaSetsAdapter.toJson(writer, value_.ctaSets)
    writer.name("ctasBucket")
    this.ctasBucketAdapter.toJson(writer, value_.ctasBucket)
    writer.name("facts")
    this.factsAdapter.toJson(writer, value_.facts)
    // Unknown keys skipped by fromJson are not kept anywhere, so they do not survive a read
    // followed by a write.
    writer.endObject()
  }

  /**
   * The capacity of 31 equals the label's length: 21 characters for the prefix up to and including
   * its opening parenthesis, 9 for SeriesDto and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SeriesDto").append(')') }
}
