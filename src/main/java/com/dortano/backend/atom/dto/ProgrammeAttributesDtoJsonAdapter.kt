/*
 * Converts between JSON objects and ProgrammeAttributesDto with Moshi, in both directions, one
 * property at a time. The constructor asks the given Moshi instance for one adapter per value
 * type, once, and fromJson and toJson then hand every property to those cached adapters. Reading
 * matches each incoming key by position against a fixed name table, stores the decoded value in a
 * local, skips unknown keys, and builds the DTO from the locals at the end. Writing emits all 71
 * keys in the same order as that table. When a property is added or removed, the name table, the
 * when branches, the constructor arguments and the writer's name calls must all change together.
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
 * Internal, so only code in this module can use it. Every adapter field is looked up in the
 * initialiser. If the Moshi passed in has no adapter for one of the DTO types or qualified types
 * below, constructing this class throws at once rather than on the first parse.
 */
internal class ProgrammeAttributesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProgrammeAttributesDto>() {
  /**
   * Each name's position in this list is the index selectName returns, and the when in fromJson
   * depends on it: "advisory" is 0, "durationMinutes" is 20 and "isKidsContent" is 70. Inserting a
   * name anywhere but the end shifts every later index. Unless the branches are renumbered as
   * well, values would land in the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advisory", "altSeo", "alternativeDate", "audioDescribed", "badging", "cast", "channel", "channelLogoHideValue", "childNodeTypes", "classification", "closedCaptioned", "collectionPdp", "contentSegments", "createdDate", "descLongSeo", "descShortSeo", "deviceAvailabilities", "deviceAvailability", "director", "durationMilliseconds", "durationMinutes", "durationSeconds", "editorialWarningText", "exhibitionDate", "facts", "fanCriticRating", "formats", "genreList", "genres", "genreSeo", "gracenoteId", "images", "isDownloadable", "isHdAvailable", "marketingMessage", "merlinAlternateId", "merlinId", "ottCertificate", "pdpCollections", "pinned", "placementTags", "privacyRestrictions", "producer", "programmeUuid", "promotedItem", "providerId", "providerSeasonId", "providerSeriesId", "providerVariantId", "rating", "ratingPercentage", "runtime", "sectionNavigation", "slug", "sortTitle", "studioName", "subtitled", "synopsis", "synopsisBrief", "synopsisLong", "targetAudience", "title", "titleLong", "titleMedium", "titleMediumSeo", "titleSeo", "unlockSlug", "upcoming", "uriid", "year",
      "isKidsContent")

  /**
   * Reads the advisory array element by element, using whatever adapter this Moshi has for
   * AdvisoryDto.
   */
  private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AdvisoryDto::class.java), emptySet(), "advisory")

  /**
   * A single String adapter serves every plain string property. "altSeo" is only the label passed
   * for this lookup and does not tie the adapter to that key, so the same instance also reads
   * title, slug, runtime and the other string keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "altSeo")

  /**
   * Used only for alternativeDate. Its elements are read by the AlternativeDateDto adapter from
   * the same Moshi.
   */
  private val alternativeDateAdapter: JsonAdapter<List<AlternativeDateDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlternativeDateDto::class.java), emptySet(), "alternativeDate")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean, which matches the nullable Boolean?
   * locals. The ten boolean keys, from audioDescribed to isKidsContent, all share this one
   * instance.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "audioDescribed")

  /**
   * BadgingDto lives in another package, but its adapter is resolved through the same Moshi as the
   * local DTOs.
   */
  private val badgingAdapter: JsonAdapter<BadgingDto> = moshi.adapter(BadgingDto::class.java, emptySet(),
      "badging")

  /**
   * Shared by the nine string-array keys: cast, childNodeTypes, classification, contentSegments,
   * director, genres, genreSeo, privacyRestrictions and producer.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cast")

  /**
   * channel is a nested object, decoded as a whole by the ChannelDto adapter.
   */
  private val channelAdapter: JsonAdapter<ChannelDto> = moshi.adapter(ChannelDto::class.java, emptySet(),
      "channel")

  /**
   * The InstantEpochMillis qualifier makes Moshi pick the adapter registered for that annotation
   * instead of a plain Instant adapter. How createdDate is read and written therefore depends on
   * that registration.
   */
  private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      setOf(InstantEpochMillis()), "createdDate")

  /**
   * deviceAvailabilities (a list) and deviceAvailability (a single object, next field) are
   * separate keys with separate adapters. Both are kept and passed through independently of each
   * other.
   */
  private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilitiesDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DeviceAvailabilitiesDto::class.java), emptySet(), "deviceAvailabilities")

  private val deviceAvailabilityAdapter: JsonAdapter<DeviceAvailabilityDto?> =
      moshi.adapter(DeviceAvailabilityDto::class.java, emptySet(), "deviceAvailability")

  /**
   * The three Duration adapters share one Java type and differ only by qualifier, so Moshi
   * resolves three distinct adapters. durationMilliseconds, durationMinutes and durationSeconds
   * are decoded independently, and none of them is derived from another here.
   */
  private val durationMillisecondsAdapter: JsonAdapter<Duration?> =
      moshi.adapter(Duration::class.java,
      setOf(DurationMillis()),
      "durationMilliseconds")

  private val durationMinutesAdapter: JsonAdapter<Duration?> =
      moshi.adapter(Duration::class.java,
      setOf(DurationMinutes()), "durationMinutes")

  private val durationSecondsAdapter: JsonAdapter<Duration?> =
      moshi.adapter(Duration::class.java,
      setOf(DurationSeconds()), "durationSeconds")

  /**
   * Reads facts as a list of FactsDto.
   */
  private val factsAdapter: JsonAdapter<List<FactsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FactsDto::class.java), emptySet(), "facts")

  /**
   * Reads fanCriticRating as a list of FanCriticRatingDto.
   */
  private val fanCriticRatingAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FanCriticRatingDto::class.java), emptySet(), "fanCriticRating")

  /**
   * formats is a JSON object. Each of its keys becomes a map key, and each value is read as a
   * FormatDto.
   */
  private val formatsAdapter: JsonAdapter<Map<String, FormatDto>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, FormatDto::class.java), emptySet(), "formats")

  /**
   * genreList holds structured GenreListDto entries. genres and genreSeo are plain string arrays
   * handled by stringListAdapter.
   */
  private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java), emptySet(), "genreList")

  /**
   * Reads images as a list of ImageDto.
   */
  private val imagesAdapter: JsonAdapter<List<ImageDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "images")

  /**
   * Used only for placementTags.
   */
  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PlacementTagsDto::class.java), emptySet(), "placementTags")

  /**
   * Boxed Float for ratingPercentage. The JSON number is narrowed to float precision, so
   * 87.123456789 comes back as roughly 87.12346.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
      "ratingPercentage")

  /**
   * targetAudience is a single nested object, not a list.
   */
  private val targetAudienceAdapter: JsonAdapter<TargetAudienceDto?> =
      moshi.adapter(TargetAudienceDto::class.java, emptySet(), "targetAudience")

  /**
   * Boxed Int for year. A number that is not a whole int, such as 2020.5, makes the reader throw
   * instead of truncating.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "year")

  /**
   * Reads one JSON object into a ProgrammeAttributesDto. Every local starts as null, so any key
   * missing from the input gives null in the DTO. No key is required, and an empty object {}
   * yields a DTO with all 71 properties null.
   */
  public override fun fromJson(reader: JsonReader): ProgrammeAttributesDto {
    // The locals follow the option table in the same order. Each one ends up holding the last
    // value seen for its key.
    var advisory: List<AdvisoryDto>? = null
    var altSeo: String? = null
    var alternativeDate: List<AlternativeDateDto>? = null
    var audioDescribed: Boolean? = null
    var badging: BadgingDto? = null
    var cast: List<String>? = null
    var channel: ChannelDto? = null
    var channelLogoHideValue: String? = null
    var childNodeTypes: List<String>? = null
    var classification: List<String>? = null
    var closedCaptioned: Boolean? = null
    var collectionPdp: String? = null
    var contentSegments: List<String>? = null
    var createdDate: Instant? = null
    var descLongSeo: String? = null
    var descShortSeo: String? = null
    var deviceAvailabilities: List<DeviceAvailabilitiesDto>? = null
    var deviceAvailability: DeviceAvailabilityDto? = null
    var director: List<String>? = null
    var durationMilliseconds: Duration? = null
    var durationMinutes: Duration? = null
    var durationSeconds: Duration? = null
    var editorialWarningText: String? = null
    var exhibitionDate: String? = null
    var facts: List<FactsDto>? = null
    var fanCriticRating: List<FanCriticRatingDto>? = null
    var formats: Map<String, FormatDto>? = null
    var genreList: List<GenreListDto>? = null
    var genres: List<String>? = null
    var genreSeo: List<String>? = null
    var gracenoteId: String? = null
    var images: List<ImageDto>? = null
    var isDownloadable: Boolean? = null
    var isHdAvailable: Boolean? = null
    var marketingMessage: String? = null
    var merlinAlternateId: String? = null
    var merlinId: String? = null
    var ottCertificate: String? = null
    var pdpCollections: String? = null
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
    var rating: String? = null
    var ratingPercentage: Float? = null
    var runtime: String? = null
    var sectionNavigation: String? = null
    var slug: String? = null
    var sortTitle: String? = null
    var studioName: String? = null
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
    var unlockSlug: Boolean? = null
    var upcoming: Boolean? = null
    var uriid: String? = null
    var year: Int? = null
    var isKidsContent: Boolean? = null
    // Fails before any field is read if the next token is not the start of an object, for example
    // an array or a bare string.
    reader.beginObject()
    // Loops until the object's closing brace. Keys may arrive in any order. A repeated key
    // overwrites the earlier value, because each branch simply assigns.
    while (reader.hasNext()) {
      // If the name is in options, selectName consumes it and returns its index. Otherwise it
      // consumes nothing and returns -1.
      when (reader.selectName(options)) {
        -1 -> {
          // An unmatched name has not been consumed, so the name and then its whole value, nested
          // objects and arrays included, must both be skipped in this order. Otherwise the next
          // pass would read the value as a key. A reader set to fail on unknown names throws here
          // instead.
          reader.skipName()
          reader.skipValue()
        }
        // Index 0 is "advisory". Every following branch number is that key's position in options.
        0 -> advisory = advisoryAdapter.fromJson(reader)
        1 -> altSeo = stringAdapter.fromJson(reader)
        2 -> alternativeDate = alternativeDateAdapter.fromJson(reader)
        3 -> audioDescribed = booleanAdapter.fromJson(reader)
        4 -> badging = badgingAdapter.fromJson(reader)
        // cast, and the other string-array keys below, reuse the one list adapter. Their values
        // stay separate because each branch assigns its own local.
        5 -> cast = stringListAdapter.fromJson(reader)
        6 -> channel = channelAdapter.fromJson(reader)
        7 -> channelLogoHideValue = stringAdapter.fromJson(reader)
        8 -> childNodeTypes = stringListAdapter.fromJson(reader)
        9 -> classification = stringListAdapter.fromJson(reader)
        10 -> closedCaptioned = booleanAdapter.fromJson(reader)
        11 -> collectionPdp = stringAdapter.fromJson(reader)
        12 -> contentSegments = stringListAdapter.fromJson(reader)
        // Goes through the qualified Instant adapter, not stringAdapter, even though other
        // date-like keys such as exhibitionDate are read as raw strings.
        13 -> createdDate = instantAdapter.fromJson(reader)
        14 -> descLongSeo = stringAdapter.fromJson(reader)
        15 -> descShortSeo = stringAdapter.fromJson(reader)
        // The list form and the single-object form are two distinct keys, 16 and 17. A payload can
        // carry either, both or neither.
        16 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
        17 -> deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
        18 -> director = stringListAdapter.fromJson(reader)
        19 -> durationMilliseconds = durationMillisecondsAdapter.fromJson(reader)
        // The key "durationMinutes" matches index 20 and is read only by the minutes-qualified
        // adapter. A value under "durationSeconds" never fills durationMinutes, and the reverse
        // holds too.
        20 -> durationMinutes = durationMinutesAdapter.fromJson(reader)
        21 -> durationSeconds = durationSecondsAdapter.fromJson(reader)
        22 -> editorialWarningText = stringAdapter.fromJson(reader)
        23 -> exhibitionDate = stringAdapter.fromJson(reader)
        24 -> facts = factsAdapter.fromJson(reader)
        25 -> fanCriticRating = fanCriticRatingAdapter.fromJson(reader)
        // Reads the whole nested formats object in one call, leaving the reader positioned at the
        // next key of this object.
        26 -> formats = formatsAdapter.fromJson(reader)
        27 -> genreList = genreListAdapter.fromJson(reader)
        28 -> genres = stringListAdapter.fromJson(reader)
        29 -> genreSeo = stringListAdapter.fromJson(reader)
        30 -> gracenoteId = stringAdapter.fromJson(reader)
        // images is list-valued. A single image object here would not match a List adapter.
        31 -> images = imagesAdapter.fromJson(reader)
        32 -> isDownloadable = booleanAdapter.fromJson(reader)
        33 -> isHdAvailable = booleanAdapter.fromJson(reader)
        34 -> marketingMessage = stringAdapter.fromJson(reader)
        35 -> merlinAlternateId = stringAdapter.fromJson(reader)
        36 -> merlinId = stringAdapter.fromJson(reader)
        37 -> ottCertificate = stringAdapter.fromJson(reader)
        38 -> pdpCollections = stringAdapter.fromJson(reader)
        39 -> pinned = booleanAdapter.fromJson(reader)
        // placementTags uses the adapter declared with a non-null List type.
        40 -> placementTags = placementTagsAdapter.fromJson(reader)
        41 -> privacyRestrictions = stringListAdapter.fromJson(reader)
        42 -> producer = stringListAdapter.fromJson(reader)
        43 -> programmeUuid = stringAdapter.fromJson(reader)
        44 -> promotedItem = booleanAdapter.fromJson(reader)
        45 -> providerId = stringAdapter.fromJson(reader)
        46 -> providerSeasonId = stringAdapter.fromJson(reader)
        47 -> providerSeriesId = stringAdapter.fromJson(reader)
        48 -> providerVariantId = stringAdapter.fromJson(reader)
        49 -> rating = stringAdapter.fromJson(reader)
        // Only ratingPercentage is read as a number. rating, at index 49, stays a string.
        50 -> ratingPercentage = floatAdapter.fromJson(reader)
        // runtime is kept as the raw string and is separate from the three Duration fields.
        51 -> runtime = stringAdapter.fromJson(reader)
        52 -> sectionNavigation = stringAdapter.fromJson(reader)
        53 -> slug = stringAdapter.fromJson(reader)
        54 -> sortTitle = stringAdapter.fromJson(reader)
        55 -> studioName = stringAdapter.fromJson(reader)
        56 -> subtitled = booleanAdapter.fromJson(reader)
        57 -> synopsis = stringAdapter.fromJson(reader)
        58 -> synopsisBrief = stringAdapter.fromJson(reader)
        59 -> synopsisLong = stringAdapter.fromJson(reader)
        60 -> targetAudience = targetAudienceAdapter.fromJson(reader)
        61 -> title = stringAdapter.fromJson(reader)
        62 -> titleLong = stringAdapter.fromJson(reader)
        63 -> titleMedium = stringAdapter.fromJson(reader)
        64 -> titleMediumSeo = stringAdapter.fromJson(reader)
        65 -> titleSeo = stringAdapter.fromJson(reader)
        66 -> unlockSlug = booleanAdapter.fromJson(reader)
        67 -> upcoming = booleanAdapter.fromJson(reader)
        68 -> uriid = stringAdapter.fromJson(reader)
        // year is the only Int-valued key.
        69 -> year = integerAdapter.fromJson(reader)
        // The last index, 70, matches the last option, "isKidsContent".
        70 -> isKidsContent = booleanAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    // Consumes the closing brace so the caller's reader sits just after this object.
    reader.endObject()
    // The DTO is built only after the whole object has been consumed. A decode error in any field
    // throws first, so no partly filled DTO is ever returned.
    return ProgrammeAttributesDto(
        advisory = advisory,
        altSeo = altSeo,
        alternativeDate = alternativeDate,
        audioDescribed = audioDescribed,
        badging = badging,
        cast = cast,
        channel = channel,
        channelLogoHideValue = channelLogoHideValue,
        childNodeTypes = childNodeTypes,
        classification = classification,
        closedCaptioned = closedCaptioned,
        collectionPdp = collectionPdp,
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
        exhibitionDate = exhibitionDate,
        facts = facts,
        fanCriticRating = fanCriticRating,
        formats = formats,
        genreList = genreList,
        genres = genres,
        genreSeo = genreSeo,
        gracenoteId = gracenoteId,
        images = images,
        isDownloadable = isDownloadable,
        isHdAvailable = isHdAvailable,
        marketingMessage = marketingMessage,
        merlinAlternateId = merlinAlternateId,
        merlinId = merlinId,
        ottCertificate = ottCertificate,
        pdpCollections = pdpCollections,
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
        rating = rating,
        ratingPercentage = ratingPercentage,
        runtime = runtime,
        sectionNavigation = sectionNavigation,
        slug = slug,
        sortTitle = sortTitle,
        studioName = studioName,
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
        unlockSlug = unlockSlug,
        upcoming = upcoming,
        uriid = uriid,
        year = year,
        isKidsContent = isKidsContent)
  }

  /**
   * Writes every property as a name/value pair in option order, including null properties. Whether
   * a null property actually appears in the output depends on the writer's serializeNulls setting
   * and on how each delegate writes null.
   */
  public override fun toJson(writer: JsonWriter, value_: ProgrammeAttributesDto?) {
    // A top-level null is rejected. Callers that need to write a null DTO use nullSafe(), which
    // writes JSON null itself and does not call this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each writer.name must be followed by exactly one value from its adapter. Otherwise the
    // writer throws on the next name or on endObject.
    writer.beginObject()
    // Output keys are literals here, separate from the options list. Renaming a key means changing
    // both places, or writing and reading stop matching.
    writer.name("advisory")
    advisoryAdapter.toJson(writer, value_.advisory)
    writer.name("altSeo")
    stringAdapter.toJson(writer, value_.altSeo)
    writer.name("alternativeDate")
    alternativeDateAdapter.toJson(writer, value_.alternativeDate)
    writer.name("audioDescribed")
    booleanAdapter.toJson(writer, value_.audioDescribed)
    writer.name("badging")
    badgingAdapter.toJson(writer, value_.badging)
    writer.name("cast")
    // The shared string-list adapter writes each of the nine array properties in turn.
    stringListAdapter.toJson(writer, value_.cast)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("channelLogoHideValue")
    stringAdapter.toJson(writer, value_.channelLogoHideValue)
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
    // Written through the same qualified adapter used for reading, so a round trip keeps
    // createdDate in one representation.
    instantAdapter.toJson(writer, value_.createdDate)
    writer.name("descLongSeo")
    stringAdapter.toJson(writer, value_.descLongSeo)
    writer.name("descShortSeo")
    stringAdapter.toJson(writer, value_.descShortSeo)
    writer.name("deviceAvailabilities")
    deviceAvailabilitiesAdapter.toJson(writer, value_.deviceAvailabilities)
    writer.name("deviceAvailability")
    deviceAvailabilityAdapter.toJson(writer, value_.deviceAvailability)
    writer.name("director")
    stringListAdapter.toJson(writer, value_.director)
    writer.name("durationMilliseconds")
    // Each Duration goes out through its own qualified adapter, mirroring the reading side, so the
    // three values are never converted into one another.
    durationMillisecondsAdapter.toJson(writer, value_.durationMilliseconds)
    writer.name("durationMinutes")
    durationMinutesAdapter.toJson(writer, value_.durationMinutes)
    writer.name("durationSeconds")
    durationSecondsAdapter.toJson(writer, value_.durationSeconds)
    writer.name("editorialWarningText")
    stringAdapter.toJson(writer, value_.editorialWarningText)
    writer.name("exhibitionDate")
    stringAdapter.toJson(writer, value_.exhibitionDate)
    writer.name("facts")
    factsAdapter.toJson(writer, value_.facts)
    writer.name("fanCriticRating")
    fanCriticRatingAdapter.toJson(writer, value_.fanCriticRating)
    writer.name("formats")
    // The formats map is written back as a JSON object keyed by its String keys.
    formatsAdapter.toJson(writer, value_.formats)
    writer.name("genreList")
    genreListAdapter.toJson(writer, value_.genreList)
    writer.name("genres")
    stringListAdapter.toJson(writer, value_.genres)
    writer.name("genreSeo")
    stringListAdapter.toJson(writer, value_.genreSeo)
    writer.name("gracenoteId")
    stringAdapter.toJson(writer, value_.gracenoteId)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("isDownloadable")
    booleanAdapter.toJson(writer, value_.isDownloadable)
    writer.name("isHdAvailable")
    booleanAdapter.toJson(writer, value_.isHdAvailable)
    writer.name("marketingMessage")
    stringAdapter.toJson(writer, value_.marketingMessage)
    writer.name("merlinAlternateId")
    stringAdapter.toJson(writer, value_.merlinAlternateId)
    writer.name("merlinId")
    stringAdapter.toJson(writer, value_.merlinId)
    writer.name("ottCertificate")
    stringAdapter.toJson(writer, value_.ottCertificate)
    writer.name("pdpCollections")
    stringAdapter.toJson(writer, value_.pdpCollections)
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
    writer.name("providerSeasonId")
    stringAdapter.toJson(writer, value_.providerSeasonId)
    writer.name("providerSeriesId")
    stringAdapter.toJson(writer, value_.providerSeriesId)
    writer.name("providerVariantId")
    stringAdapter.toJson(writer, value_.providerVariantId)
    writer.name("rating")
    stringAdapter.toJson(writer, value_.rating)
    writer.name("ratingPercentage")
    // Written as a number from the Float value, so any precision lost on reading is not restored.
    floatAdapter.toJson(writer, value_.ratingPercentage)
    writer.name("runtime")
    stringAdapter.toJson(writer, value_.runtime)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("sortTitle")
    stringAdapter.toJson(writer, value_.sortTitle)
    writer.name("studioName")
    stringAdapter.toJson(writer, value_.studioName)
    writer.name("subtitled")
    booleanAdapter.toJson(writer, value_.subtitled)
    writer.name("synopsis")
    stringAdapter.toJson(writer, value_.synopsis)
    writer.name("synopsisBrief")
    stringAdapter.toJson(writer, value_.synopsisBrief)
    writer.name("synopsisLong")
    stringAdapter.toJson(writer, value_.synopsisLong)
    writer.name("targetAudience")
    targetAudienceAdapter.toJson(writer, value_.targetAudience)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("titleLong")
    stringAdapter.toJson(writer, value_.titleLong)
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
    writer.name("uriid")
    stringAdapter.toJson(writer, value_.uriid)
    writer.name("year")
    // Written through the boxed Int adapter.
    integerAdapter.toJson(writer, value_.year)
    writer.name("isKidsContent")
    // The last name written matches the last option, keeping output order equal to the option
    // table.
    booleanAdapter.toJson(writer, value_.isKidsContent)
    // Closes the object opened above. It must pair with beginObject, or the writer reports an
    // unfinished document.
    writer.endObject()
  }

  /**
   * The capacity of 44 is the exact length of the result
   * "GeneratedJsonAdapter(ProgrammeAttributesDto)": 21 characters for the prefix with its opening
   * parenthesis, 22 for the type name and 1 for the closing ')'.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProgrammeAttributesDto").append(')')
    }
}
