/*
 * Reads and writes EpisodeDto as a flat JSON object of 58 named fields, each handled by one of the
 * adapters held in this class. During reading, each name is matched to its index in options, the
 * value is parsed into a local variable, and the DTO is built only after the object closes. At
 * that point six fields are enforced as present and non-null: id, type, genreList, images,
 * providerSeriesId and providerVariantId. Writing walks the same 58 names in the same order and
 * hands every value, null or not, to its adapter.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.PlaybackMethod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * One adapter is resolved per distinct Java type in the constructor and then reused for every
 * field of that type and every call. A field's choice between a required and a nullable adapter of
 * the same type decides whether null is rejected for it.
 */
internal class EpisodeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpisodeDto>() {
  /**
   * The position of each name here is the number its when branch in fromJson matches: id is 0,
   * providerSeriesId is 28 and facts is 57. To add a name without shifting the others, append it
   * and add a matching branch; inserting it elsewhere means renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of(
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
          "meta",
          "gracenoteId",
          "gracenoteSeriesId",
          "deviceAvailabilities",
          "isKidsContent",
          "badging",
          "assetCampaign",
          "facts",
      )

  /**
   * Both this and stringAdapter resolve to a String adapter. Fields read through this one (id,
   * providerSeriesId, providerVariantId) are followed by a null check in fromJson, so a JSON null
   * for them throws. Fields read through stringAdapter accept null.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id",
  )

  /**
   * Reads the required type field. Any ContentType value this adapter cannot parse fails the whole
   * read.
   */
  private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(
      ContentType::class.java,
      emptySet(),
      "type",
  )

  /**
   * Shared by every optional string field, including title, slug, synopsis, runtime and
   * seriesName. A JSON null becomes a null property.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "title",
  )

  /**
   * genres may be null or absent. genreList, just below, uses a list type with a non-null element
   * and is required in fromJson.
   */
  private val genresAdapter: JsonAdapter<List<GenreDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, GenreDto::class.java),
      emptySet(),
      "genres",
  )

  private val genreListAdapter: JsonAdapter<List<GenreListDto>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, GenreListDto::class.java),
      emptySet(),
      "genreList",
  )

  /**
   * images is required: both a JSON null and a missing key make fromJson throw.
   */
  private val imagesAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ImageDto::class.java),
      emptySet(),
      "images",
  )

  private val channelAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(
      ChannelDto::class.java,
      emptySet(),
      "channel",
  )

  /**
   * One list-of-string adapter serves cast, directors, producers, contentSegments and
   * privacyRestrictions. Any of them may be null.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "cast",
  )

  /**
   * Uses the boxed Boolean so a field can stay null when the key is absent. Shared by
   * closedCaptioned, subtitled, audioDescribed and isKidsContent.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(),
      "closedCaptioned",
  )

  /**
   * Delegates the nested duration object to whatever adapter the Moshi instance supplies for
   * DurationDto. A JSON null leaves duration null.
   */
  private val durationAdapter: JsonAdapter<DurationDto?> = moshi.adapter(
      DurationDto::class.java,
      emptySet(),
      "duration",
  )

  private val formatsAdapter: JsonAdapter<FormatsDto?> = moshi.adapter(
      FormatsDto::class.java,
      emptySet(),
      "formats",
  )

  /**
   * A boxed Int shared by year, number, seasonNumber and streamPosition. Each of these is
   * optional.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "year",
  )

  private val renderHintAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(
      RenderHintDto::class.java,
      emptySet(),
      "renderHint",
  )

  /**
   * ratingPercentage is parsed as a boxed Float, so a value with a fraction, such as 87.5, is kept
   * rather than truncated.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
      Float::class.javaObjectType,
      emptySet(),
      "ratingPercentage",
  )

  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
      emptySet(),
      "placementTags",
  )

  private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRatingDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java),
      emptySet(),
      "fanCriticRatings",
  )

  /**
   * Declared with a non-null type, yet fromJson stores its result without a null check. A JSON
   * null for playbackMethod therefore ends up as a null property.
   */
  private val playbackMethodAdapter: JsonAdapter<PlaybackMethod> = moshi.adapter(
      PlaybackMethod::class.java,
      emptySet(),
      "playbackMethod",
  )

  private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
      emptySet(),
      "advisory",
  )

  private val ageRatingAdapter: JsonAdapter<AgeRatingDto?> = moshi.adapter(
      AgeRatingDto::class.java,
      emptySet(),
      "ageRating",
  )

  private val trailersAdapter: JsonAdapter<List<ShortFormDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ShortFormDto::class.java),
      emptySet(),
      "trailers",
  )

  private val metaAdapter: JsonAdapter<MetaDto?> = moshi.adapter(
      MetaDto::class.java,
      emptySet(),
      "meta",
  )

  /**
   * deviceAvailabilities is an optional list. A JSON null and a missing key both leave it null.
   */
  private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilityDto>?> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java, DeviceAvailabilityDto::class.java), emptySet(),
      "deviceAvailabilities")

  private val badgingAdapter: JsonAdapter<BadgingDto?> = moshi.adapter(
      BadgingDto::class.java,
      emptySet(),
      "badging",
  )

  private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto?> = moshi.adapter(
      AssetSponsorDto::class.java,
      emptySet(),
      "assetCampaign",
  )

  private val factsAdapter: JsonAdapter<List<FactsDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, FactsDto::class.java),
      emptySet(),
      "facts",
  )

  /**
   * All 58 fields start as null locals and are filled as names arrive in any order. Required
   * fields are checked twice: a JSON null throws during the loop, and an absent key throws when
   * the DTO is built.
   */
  override fun fromJson(reader: JsonReader): EpisodeDto {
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
    var synopsis: String? = null
    var synopsisLong: String? = null
    var channel: ChannelDto? = null
    var cast: List<String>? = null
    var closedCaptioned: Boolean? = null
    var subtitled: Boolean? = null
    var description: String? = null
    var directors: List<String>? = null
    var duration: DurationDto? = null
    var merlinAlternateId: String? = null
    var editorialWarningText: String? = null
    var formats: FormatsDto? = null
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
    var renderHint: RenderHintDto? = null
    var ratingPercentage: Float? = null
    var providerVariantId: String? = null
    var placementTags: List<PlacementTagsDto>? = null
    var contentSegments: List<String>? = null
    var fanCriticRatings: List<FanCriticRatingDto>? = null
    var playbackMethod: PlaybackMethod? = null
    var audioDescribed: Boolean? = null
    var privacyRestrictions: List<String>? = null
    var advisory: List<AdvisoryDto>? = null
    var ageRating: AgeRatingDto? = null
    var trailers: List<ShortFormDto>? = null
    var streamPosition: Int? = null
    var meta: MetaDto? = null
    var gracenoteId: String? = null
    var gracenoteSeriesId: String? = null
    var deviceAvailabilities: List<DeviceAvailabilityDto>? = null
    var isKidsContent: Boolean? = null
    var badging: BadgingDto? = null
    var assetCampaign: AssetSponsorDto? = null
    var facts: List<FactsDto>? = null
    // The reader must be positioned at an object. Anything else, such as an array or a bare
    // string, fails here before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 when the name is not in the list.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id throws immediately, reporting the reader's path. An absent id is
          // caught later, when the DTO is constructed.
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }

        1 -> {
          // type is required in the same two ways as id.
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        2 -> {
          // A JSON null simply clears title. A later duplicate "title" key overwrites an earlier
          // one.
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
          // genreList is required: null here throws now, and absence throws at construction.
          genreList = genreListAdapter.fromJson(reader) ?: throw unexpectedNull("genreList",
              "genreList", reader)
        }

        8 -> {
          // images follows the same two-stage requirement as genreList.
          images = imagesAdapter.fromJson(reader) ?: throw unexpectedNull("images", "images",
              reader)
        }

        9 -> {
          ottCertificate = stringAdapter.fromJson(reader)
        }

        10 -> {
          synopsis = stringAdapter.fromJson(reader)
        }

        11 -> {
          synopsisLong = stringAdapter.fromJson(reader)
        }

        12 -> {
          channel = channelAdapter.fromJson(reader)
        }

        13 -> {
          cast = stringListAdapter.fromJson(reader)
        }

        14 -> {
          closedCaptioned = booleanAdapter.fromJson(reader)
        }

        15 -> {
          subtitled = booleanAdapter.fromJson(reader)
        }

        16 -> {
          description = stringAdapter.fromJson(reader)
        }

        17 -> {
          directors = stringListAdapter.fromJson(reader)
        }

        18 -> {
          // Only the nested object is parsed here; whether its contents are valid is up to the
          // DurationDto adapter.
          duration = durationAdapter.fromJson(reader)
        }

        19 -> {
          merlinAlternateId = stringAdapter.fromJson(reader)
        }

        20 -> {
          editorialWarningText = stringAdapter.fromJson(reader)
        }

        21 -> {
          formats = formatsAdapter.fromJson(reader)
        }

        22 -> {
          producers = stringListAdapter.fromJson(reader)
        }

        23 -> {
          programmeUuid = stringAdapter.fromJson(reader)
        }

        24 -> {
          episodeName = stringAdapter.fromJson(reader)
        }

        25 -> {
          seriesUuid = stringAdapter.fromJson(reader)
        }

        26 -> {
          providerId = stringAdapter.fromJson(reader)
        }

        27 -> {
          providerSeasonId = stringAdapter.fromJson(reader)
        }

        28 -> {
          // Unlike providerSeasonId and providerId, this field goes through idAdapter, so a null
          // value throws.
          providerSeriesId = idAdapter.fromJson(reader) ?: throw unexpectedNull("providerSeriesId",
              "providerSeriesId", reader)
        }

        29 -> {
          runtime = stringAdapter.fromJson(reader)
        }

        30 -> {
          // Goes through the boxed Int adapter, so a JSON null leaves year null instead of
          // failing.
          year = integerAdapter.fromJson(reader)
        }

        31 -> {
          episodeTitle = stringAdapter.fromJson(reader)
        }

        32 -> {
          number = integerAdapter.fromJson(reader)
        }

        33 -> {
          seasonId = stringAdapter.fromJson(reader)
        }

        34 -> {
          seasonNumber = integerAdapter.fromJson(reader)
        }

        35 -> {
          seriesId = stringAdapter.fromJson(reader)
        }

        36 -> {
          seriesName = stringAdapter.fromJson(reader)
        }

        37 -> {
          renderHint = renderHintAdapter.fromJson(reader)
        }

        38 -> {
          // A JSON null leaves ratingPercentage null. Any other value is converted by the Float
          // adapter.
          ratingPercentage = floatAdapter.fromJson(reader)
        }

        39 -> {
          // providerVariantId is required, handled the same way as providerSeriesId.
          providerVariantId = idAdapter.fromJson(reader) ?: throw unexpectedNull("providerVariantId",
              "providerVariantId", reader)
        }

        40 -> {
          placementTags = placementTagsAdapter.fromJson(reader)
        }

        41 -> {
          contentSegments = stringListAdapter.fromJson(reader)
        }

        42 -> {
          fanCriticRatings = fanCriticRatingsAdapter.fromJson(reader)
        }

        43 -> {
          // No null check follows this call, so null is accepted even though the adapter's
          // declared type is non-null.
          playbackMethod = playbackMethodAdapter.fromJson(reader)
        }

        44 -> {
          audioDescribed = booleanAdapter.fromJson(reader)
        }

        45 -> {
          privacyRestrictions = stringListAdapter.fromJson(reader)
        }

        46 -> {
          advisory = advisoryAdapter.fromJson(reader)
        }

        47 -> {
          ageRating = ageRatingAdapter.fromJson(reader)
        }

        48 -> {
          trailers = trailersAdapter.fromJson(reader)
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
          gracenoteSeriesId = stringAdapter.fromJson(reader)
        }

        53 -> {
          // A missing or null list leaves deviceAvailabilities null, which the DTO accepts.
          deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
        }

        54 -> {
          isKidsContent = booleanAdapter.fromJson(reader)
        }

        55 -> {
          badging = badgingAdapter.fromJson(reader)
        }

        56 -> {
          assetCampaign = assetCampaignAdapter.fromJson(reader)
        }

        57 -> {
          // facts is the last index (57) in options. A new name appended after it needs branch 58.
          facts = factsAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next name, even
          // when the unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. It must run before the DTO is built so the reader is left just
    // past this object.
    reader.endObject()
    // Absence checks for the six required fields happen here. For example,
    // {"id":"a","type":…,"genreList":[],"images":[],"providerSeriesId":"s"} fails with
    // missingProperty for providerVariantId. Every other field keeps null when its key never
    // appeared.
    return EpisodeDto(
      id = id ?: throw missingProperty("id", "id", reader),
      type = type ?: throw missingProperty("type", "type", reader),
      title = title,
      slug = slug,
      sectionNavigation = sectionNavigation,
      classification = classification,
      genres = genres,
      genreList = genreList ?: throw missingProperty("genreList", "genreList", reader),
      images = images ?: throw missingProperty("images", "images", reader),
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
      providerSeriesId = providerSeriesId ?: throw missingProperty("providerSeriesId",
          "providerSeriesId", reader),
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
      providerVariantId = providerVariantId ?: throw missingProperty("providerVariantId",
          "providerVariantId", reader),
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
      meta = meta,
      gracenoteId = gracenoteId,
      gracenoteSeriesId = gracenoteSeriesId,
      deviceAvailabilities = deviceAvailabilities,
      isKidsContent = isKidsContent,
      badging = badging,
      assetCampaign = assetCampaign,
      facts = facts
    )
  }

  /**
   * Writing a null DTO throws. Callers wanting null output must use the nullSafe wrapper the
   * message names. Otherwise every one of the 58 names is written in options order, and null
   * values are passed to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: EpisodeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Required fields are written without a check here; their presence is enforced only when
    // reading.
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
    // The nested duration object is written by the same DurationDto adapter used for reading, so
    // its three names appear inside this value.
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
    idAdapter.toJson(writer, value_.providerSeriesId)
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
    idAdapter.toJson(writer, value_.providerVariantId)
    writer.name("placementTags")
    placementTagsAdapter.toJson(writer, value_.placementTags)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value_.contentSegments)
    writer.name("fanCriticRatings")
    fanCriticRatingsAdapter.toJson(writer, value_.fanCriticRatings)
    writer.name("playbackMethod")
    // playbackMethod may be null here, and its adapter receives that null like any other field's.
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
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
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
    assetCampaignAdapter.toJson(writer, value_.assetCampaign)
    writer.name("facts")
    factsAdapter.toJson(writer, value_.facts)
    // Closes the object opened at the top. It must follow the last name/value pair so the writer's
    // nesting stays balanced.
    writer.endObject()
  }

  /**
   * The capacity 32 equals the built text's length: 21 characters before the type name, 10 for
   * EpisodeDto and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("EpisodeDto").append(')')
  }
}
