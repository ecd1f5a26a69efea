/*
 * Converts ProgrammeDto to and from JSON objects using Moshi's streaming reader and writer. The
 * constructor resolves one delegate adapter per distinct property type, and properties of the same
 * type share a delegate. fromJson matches each incoming name by its index in a fixed name table,
 * sends the value to that name's delegate, and keeps the results in locals until the object
 * closes; only then does it build the DTO. toJson writes every property in the same order as the
 * name table. Five properties must be present and non-null: id, type, genreList, images and
 * providerVariantId.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod
import com.dortano.backend.sections.dto.RecommendationDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance is used only while the constructor resolves delegates, and it is not kept.
 * Each moshi.adapter call runs when the object is built, so a DTO type with no available adapter
 * makes construction fail instead of the first read or write.
 */
public class ProgrammeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProgrammeDto>() {
  /**
   * The position of each name here is the case number that fromJson's when expects, counted from
   * 0. For example, "facts" is the 59th name, so it is case 58. Inserting, removing or reordering
   * a name shifts every later index, and the when branches must then be renumbered to match.
   * selectName returns -1 for any name not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "slug",
      "sectionNavigation", "classification", "genres", "genreList", "images", "ottCertificate",
      "collectionPdp", "collections", "synopsis", "synopsisLong", "synopsisShort", "channel",
      "cast", "closedCaptioned", "subtitled", "directors", "description", "duration",
      "editorialWarningText", "formats", "producers", "programmeUuid", "seriesUuid",
      "merlinAlternateId", "providerId", "runtime", "year", "rating", "recommendations",
      "renderHint", "ratingPercentage", "fanCriticRatings", "providerVariantId", "placementTags",
      "contentSegments", "playbackMethod", "privacyRestrictions", "advisory", "ageRating",
      "audioDescribed", "trailers", "alternativeDate", "badging", "upcoming", "isKidsContent",
      "streamPosition", "meta", "gracenoteId", "marketingMessage", "upcomingTrailers",
      "deviceAvailabilities", "assetCampaign", "ctaSets", "ctasBucket", "facts")

  /**
   * Serves both id and providerVariantId. It is requested the same way as stringAdapter, and the
   * non-null declared type alone does not stop a JSON null; fromJson rejects nulls for these two
   * with the elvis throws. The last argument is only the name Moshi reports if the lookup fails.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Used only for the required type property. fromJson throws if the JSON holds a null here.
   */
  private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
      emptySet(), "type")

  /**
   * Shared by every optional string property: title, slug, synopsis variants, description, runtime
   * and the others. "title" is just the name used in a lookup error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * genres is optional and may be null. genreList below uses a different element type,
   * GenreListDto, and is required.
   */
  private val genresAdapter: JsonAdapter<List<GenreDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreDto::class.java), emptySet(),
      "genres")

  private val genreListAdapter: JsonAdapter<List<GenreListDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java),
      emptySet(), "genreList")

  /**
   * images is required, so fromJson turns a null or missing list into an exception.
   */
  private val imagesAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "images")

  private val collectionsAdapter: JsonAdapter<List<GroupDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupDto::class.java), emptySet(),
      "collections")

  private val channelAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(ChannelDto::class.java,
      emptySet(), "channel")

  /**
   * Shared by the five List<String> properties: cast, directors, producers, contentSegments and
   * privacyRestrictions.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cast")

  /**
   * javaObjectType asks for the boxed Boolean, which can carry null. It is shared by
   * closedCaptioned, subtitled, audioDescribed, upcoming and isKidsContent.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "closedCaptioned")

  private val durationAdapter: JsonAdapter<DurationDto?> = moshi.adapter(DurationDto::class.java,
      emptySet(), "duration")

  private val formatsAdapter: JsonAdapter<FormatsDto?> = moshi.adapter(FormatsDto::class.java,
      emptySet(), "formats")

  /**
   * Boxed Int shared by year and streamPosition, so both can be null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "year")

  /**
   * Boxed Float shared by rating and ratingPercentage.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "rating")

  private val recommendationsAdapter: JsonAdapter<List<RecommendationDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationDto::class.java),
      emptySet(), "recommendations")

  private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java),
      emptySet(), "fanCriticRatings")

  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
      emptySet(), "placementTags")

  private val playbackMethodAdapter: JsonAdapter<PlaybackMethod?> =
      moshi.adapter(PlaybackMethod::class.java, emptySet(), "playbackMethod")

  private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
      emptySet(), "advisory")

  private val ageRatingAdapter: JsonAdapter<AgeRatingDto?> =
      moshi.adapter(AgeRatingDto::class.java, emptySet(), "ageRating")

  /**
   * Also reused for upcomingTrailers, which has the same List<ShortFormDto> type.
   */
  private val trailersAdapter: JsonAdapter<List<ShortFormDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java),
      emptySet(), "trailers")

  private val alternativeDateAdapter: JsonAdapter<List<AlternativeDateDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlternativeDateDto::class.java),
      emptySet(), "alternativeDate")

  private val badgingAdapter: JsonAdapter<BadgingDto?> = moshi.adapter(BadgingDto::class.java,
      emptySet(), "badging")

  private val metaAdapter: JsonAdapter<MetaDto?> = moshi.adapter(MetaDto::class.java, emptySet(),
      "meta")

  private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilityDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeviceAvailabilityDto::class.java),
      emptySet(), "deviceAvailabilities")

  /**
   * Reads and writes the property named assetCampaign. The adapter is named after its value type,
   * not after the JSON key.
   */
  private val assetSponsorAdapter: JsonAdapter<AssetSponsorDto?> =
      moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

  /**
   * Decodes a JSON object into a map keyed by its member names, with each value read as
   * CtaSetListDto.
   */
  private val ctaSetsAdapter: JsonAdapter<Map<String, CtaSetListDto>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CtaSetListDto::class.java), emptySet(), "ctaSets")

  /**
   * Same map shape as ctaSets, but the declared value type allows null entries for a key.
   */
  private val ctasBucketAdapter: JsonAdapter<Map<String, CtaBucketDto?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CtaBucketDto::class.java), emptySet(), "ctasBucket")

  private val factsAdapter: JsonAdapter<List<FactsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FactsDto::class.java), emptySet(),
      "facts")

  /**
   * Every property starts as a null local, so for optional properties an explicit JSON null and a
   * missing key both end up as null. If a key appears twice, the later value overwrites the
   * earlier one. Required properties fail in two places. An explicit null throws the
   * unexpectedNull exception while its name is being read. A key that never appears throws the
   * missingProperty exception when the DTO is built after the loop.
   */
  public override fun fromJson(reader: JsonReader): ProgrammeDto {
    var id: String? = null
    var type: ContentType? = null
    var title: String? = null
    var slug: String? = null
    var sectionNavigation: String? = null
    var classification: String? = null
    var genres: List<GenreDto>? = null
    var genreList: List<GenreListDto>? = null
    var images: List<ImageDto>? = null
    var ottCertificate: String? = null
    var collectionPdp: String? = null
    var collections: List<GroupDto>? = null
    var synopsis: String? = null
    var synopsisLong: String? = null
    var synopsisShort: String? = null
    var channel: ChannelDto? = null
    var cast: List<String>? = null
    var closedCaptioned: Boolean? = null
    var subtitled: Boolean? = null
    var directors: List<String>? = null
    var description: String? = null
    var duration: DurationDto? = null
    var editorialWarningText: String? = null
    var formats: FormatsDto? = null
    var producers: List<String>? = null
    var programmeUuid: String? = null
    var seriesUuid: String? = null
    var merlinAlternateId: String? = null
    var providerId: String? = null
    var runtime: String? = null
    var year: Int? = null
    var rating: Float? = null
    var recommendations: List<RecommendationDto>? = null
    var renderHint: RenderHintDto? = null
    var ratingPercentage: Float? = null
    var fanCriticRatings: List<FanCriticRatingDto>? = null
    var providerVariantId: String? = null
    var placementTags: List<PlacementTagsDto>? = null
    var contentSegments: List<String>? = null
    var playbackMethod: PlaybackMethod? = null
    var privacyRestrictions: List<String>? = null
    var advisory: List<AdvisoryDto>? = null
    var ageRating: AgeRatingDto? = null
    var audioDescribed: Boolean? = null
    var trailers: List<ShortFormDto>? = null
    var alternativeDate: List<AlternativeDateDto>? = null
    var badging: BadgingDto? = null
    var upcoming: Boolean? = null
    var isKidsContent: Boolean? = null
    var streamPosition: Int? = null
    var meta: MetaDto? = null
    var gracenoteId: String? = null
    var marketingMessage: String? = null
    var upcomingTrailers: List<ShortFormDto>? = null
    var deviceAvailabilities: List<DeviceAvailabilityDto>? = null
    var assetCampaign: AssetSponsorDto? = null
    var ctaSets: Map<String, CtaSetListDto>? = null
    var ctasBucket: Map<String, CtaBucketDto?>? = null
    var facts: List<FactsDto>? = null
    // Consumes the opening brace. It fails if the next token is not the start of an object, so a
    // top-level JSON null must be handled by a nullSafe wrapper before reaching this method.
    reader.beginObject()
    while (reader.hasNext()) {
      // When selectName finds a match in the table, it consumes the name and returns its index. On
      // -1 the name is left unread, which is why the unknown branch must skip the name before
      // skipping the value.
      when (reader.selectName(options)) {
        0 -> {
          // For example, {"id": null} stops parsing here with an error that names "id". A non-null
          // string is stored and may still be overwritten by a later duplicate key.
          id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          // Optional, so a JSON null simply stores null, even if an earlier duplicate key had set
          // a value.
          title = stringAdapter.fromJson(reader)
        }
        3 -> {
          slug = stringAdapter.fromJson(reader)
        }
        4 -> {
          sectionNavigation = stringAdapter.fromJson(reader)
        }
        5 -> {
          classification = stringAdapter.fromJson(reader)
        }
        6 -> {
          genres = genresAdapter.fromJson(reader)
        }
        7 -> {
          // Required list. A null here throws immediately. An empty array is accepted and stored
          // as an empty list.
          genreList = genreListAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "genreList", "genreList", reader)
        }
        8 -> {
          images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images",
              "images", reader)
        }
        9 -> {
          ottCertificate = stringAdapter.fromJson(reader)
        }
        10 -> {
          collectionPdp = stringAdapter.fromJson(reader)
        }
        11 -> {
          collections = collectionsAdapter.fromJson(reader)
        }
        12 -> {
          synopsis = stringAdapter.fromJson(reader)
        }
        13 -> {
          synopsisLong = stringAdapter.fromJson(reader)
        }
        14 -> {
          synopsisShort = stringAdapter.fromJson(reader)
        }
        15 -> {
          channel = channelAdapter.fromJson(reader)
        }
        16 -> {
          cast = stringListAdapter.fromJson(reader)
        }
        17 -> {
          closedCaptioned = booleanAdapter.fromJson(reader)
        }
        18 -> {
          subtitled = booleanAdapter.fromJson(reader)
        }
        19 -> {
          directors = stringListAdapter.fromJson(reader)
        }
        20 -> {
          description = stringAdapter.fromJson(reader)
        }
        21 -> {
          duration = durationAdapter.fromJson(reader)
        }
        22 -> {
          editorialWarningText = stringAdapter.fromJson(reader)
        }
        23 -> {
          formats = formatsAdapter.fromJson(reader)
        }
        24 -> {
          producers = stringListAdapter.fromJson(reader)
        }
        25 -> {
          programmeUuid = stringAdapter.fromJson(reader)
        }
        26 -> {
          seriesUuid = stringAdapter.fromJson(reader)
        }
        27 -> {
          merlinAlternateId = stringAdapter.fromJson(reader)
        }
        28 -> {
          providerId = stringAdapter.fromJson(reader)
        }
        29 -> {
          runtime = stringAdapter.fromJson(reader)
        }
        30 -> {
          year = integerAdapter.fromJson(reader)
        }
        31 -> {
          rating = floatAdapter.fromJson(reader)
        }
        32 -> {
          recommendations = recommendationsAdapter.fromJson(reader)
        }
        33 -> {
          renderHint = renderHintAdapter.fromJson(reader)
        }
        34 -> {
          ratingPercentage = floatAdapter.fromJson(reader)
        }
        35 -> {
          fanCriticRatings = fanCriticRatingsAdapter.fromJson(reader)
        }
        36 -> {
          // Read through idAdapter like id and held to the same non-null rule, although it is
          // declared as a plain String? local.
          providerVariantId = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "providerVariantId", "providerVariantId", reader)
        }
        37 -> {
          placementTags = placementTagsAdapter.fromJson(reader)
        }
        38 -> {
          contentSegments = stringListAdapter.fromJson(reader)
        }
        39 -> {
          playbackMethod = playbackMethodAdapter.fromJson(reader)
        }
        40 -> {
          privacyRestrictions = stringListAdapter.fromJson(reader)
        }
        41 -> {
          advisory = advisoryAdapter.fromJson(reader)
        }
        42 -> {
          ageRating = ageRatingAdapter.fromJson(reader)
        }
        43 -> {
          audioDescribed = booleanAdapter.fromJson(reader)
        }
        44 -> {
          trailers = trailersAdapter.fromJson(reader)
        }
        45 -> {
          alternativeDate = alternativeDateAdapter.fromJson(reader)
        }
        46 -> {
          badging = badgingAdapter.fromJson(reader)
        }
        47 -> {
          upcoming = booleanAdapter.fromJson(reader)
        }
        48 -> {
          isKidsContent = booleanAdapter.fromJson(reader)
        }
        49 -> {
          streamPosition = integerAdapter.fromJson(reader)
        }
        50 -> {
          meta = metaAdapter.fromJson(reader)
        }
        51 -> {
          gracenoteId = stringAdapter.fromJson(reader)
        }
        52 -> {
          marketingMessage = stringAdapter.fromJson(reader)
        }
        53 -> {
          // Uses the same delegate as trailers at case 44, because the element type is identical.
          upcomingTrailers = trailersAdapter.fromJson(reader)
        }
        54 -> {
          deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
        }
        55 -> {
          // The JSON key assetCampaign maps to an AssetSponsorDto value.
          assetCampaign = assetSponsorAdapter.fromJson(reader)
        }
        56 -> {
          ctaSets = ctaSetsAdapter.fromJson(reader)
        }
        57 -> {
          ctasBucket = ctasBucketAdapter.fromJson(reader)
        }
        58 -> {
          facts = factsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested arrays or objects, so the
          // loop resumes at the next name. Unknown keys are ignored and do not cause an error.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader sits just past this object, as an
    // enclosing adapter reading a list of these expects.
    reader.endObject()
    // Kotlin evaluates named arguments in the order they are written. So if several required
    // properties are missing, the first one listed is reported. For example, with both id and
    // images absent, the error names id.
    return ProgrammeDto(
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
            "providerVariantId", "providerVariantId", reader),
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
        meta = meta,
        gracenoteId = gracenoteId,
        marketingMessage = marketingMessage,
        upcomingTrailers = upcomingTrailers,
        deviceAvailabilities = deviceAvailabilities,
        assetCampaign = assetCampaign,
        ctaSets = ctaSets,
        ctasBucket = ctasBucket,
        facts = facts,
    )
  }

  /**
   * Rejects a null DTO outright. Callers that need to write a null must use the nullSafe wrapper
   * named in the message. Optional properties that are null are still passed to their delegates as
   * null. With Moshi's default writer settings that name is then left out, while a writer with
   * serializeNulls enabled emits an explicit null.
   */
  public override fun toJson(writer: JsonWriter, value_: ProgrammeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table. A DTO read by fromJson and written
    // back therefore always produces its keys in this fixed order, whatever order the input used.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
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
    writer.name("collectionPdp")
    stringAdapter.toJson(writer, value_.collectionPdp)
    writer.name("collections")
    collectionsAdapter.toJson(writer, value_.collections)
    writer.name("synopsis")
    stringAdapter.toJson(writer, value_.synopsis)
    writer.name("synopsisLong")
    stringAdapter.toJson(writer, value_.synopsisLong)
    writer.name("synopsisShort")
    stringAdapter.toJson(writer, value_.synopsisShort)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("cast")
    stringListAdapter.toJson(writer, value_.cast)
    writer.name("closedCaptioned")
    booleanAdapter.toJson(writer, value_.closedCaptioned)
    writer.name("subtitled")
    booleanAdapter.toJson(writer, value_.subtitled)
    writer.name("directors")
    stringListAdapter.toJson(writer, value_.directors)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("editorialWarningText")
    stringAdapter.toJson(writer, value_.editorialWarningText)
    writer.name("formats")
    formatsAdapter.toJson(writer, value_.formats)
    writer.name("producers")
    stringListAdapter.toJson(writer, value_.producers)
    writer.name("programmeUuid")
    stringAdapter.toJson(writer, value_.programmeUuid)
    writer.name("seriesUuid")
    stringAdapter.toJson(writer, value_.seriesUuid)
    writer.name("merlinAlternateId")
    stringAdapter.toJson(writer, value_.merlinAlternateId)
    writer.name("providerId")
    stringAdapter.toJson(writer, value_.providerId)
    writer.name("runtime")
    stringAdapter.toJson(writer, value_.runtime)
    writer.name("year")
    integerAdapter.toJson(writer, value_.year)
    writer.name("rating")
    floatAdapter.toJson(writer, value_.rating)
    writer.name("recommendations")
    recommendationsAdapter.toJson(writer, value_.recommendations)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.name("ratingPercentage")
    floatAdapter.toJson(writer, value_.ratingPercentage)
    writer.name("fanCriticRatings")
    fanCriticRatingsAdapter.toJson(writer, value_.fanCriticRatings)
    writer.name("providerVariantId")
    // Written through idAdapter, matching how fromJson reads it at case 36.
    idAdapter.toJson(writer, value_.providerVariantId)
    writer.name("placementTags")
    placementTagsAdapter.toJson(writer, value_.placementTags)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value_.contentSegments)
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
    writer.name("trailers")
    trailersAdapter.toJson(writer, value_.trailers)
    writer.name("alternativeDate")
    alternativeDateAdapter.toJson(writer, value_.alternativeDate)
    writer.name("badging")
    badgingAdapter.toJson(writer, value_.badging)
    writer.name("upcoming")
    booleanAdapter.toJson(writer, value_.upcoming)
    writer.name("isKidsContent")
    booleanAdapter.toJson(writer, value_.isKidsContent)
    writer.name("streamPosition")
    integerAdapter.toJson(writer, value_.streamPosition)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("gracenoteId")
    stringAdapter.toJson(writer, value_.gracenoteId)
    writer.name("marketingMessage")
    stringAdapter.toJson(writer, value_.marketingMessage)
    writer.name("upcomingTrailers")
    // upcomingTrailers shares trailersAdapter with trailers, so both are written as lists of
    // ShortFormDto.
    trailersAdapter.toJson(writer, value_.upcomingTrailers)
    writer.name("deviceAvailabilities")
    deviceAvailabilitiesAdapter.toJson(writer, value_.deviceAvailabilities)
    writer.name("assetCampaign")
    assetSponsorAdapter.toJson(writer, value_.assetCampaign)
    writer.name("ctaSets")
    ctaSetsAdapter.toJson(writer, value_.ctaSets)
    writer.name("ctasBucket")
    ctasBucketAdapter.toJson(writer, value_.ctasBucket)
    writer.name("facts")
    factsAdapter.toJson(writer, value_.facts)
    // Closes the object opened at the start of this method. Every name written above has been
    // followed by exactly one value, which the writer requires before the object can be closed.
    writer.endObject()
  }

  /**
   * Produces a label for logs and debugging. Its parts are 21 + 12 + 1 = 34 characters, so the
   * initial capacity of 34 holds the whole label without the builder growing.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProgrammeDto").append(')')
    }
}
