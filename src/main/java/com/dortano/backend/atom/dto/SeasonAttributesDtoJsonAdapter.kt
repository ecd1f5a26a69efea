/*
 * Converts SeasonAttributesDto to and from JSON objects with Moshi's streaming JsonReader and
 * JsonWriter, one key per DTO property. The constructor asks the supplied Moshi for one adapter
 * per distinct value type and qualifier, and these adapters are then shared by many keys. fromJson
 * matches each incoming name against a fixed Options table, sends the value to the matching
 * adapter, and builds the DTO once the object ends. toJson writes every key in that same order
 * through the same adapters, so the reader accepts whatever the writer emits. The adapters are
 * built once and only read afterwards, so one instance keeps no state between calls.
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
 * The adapter needs a Moshi instance at construction because all of its nested adapters are
 * resolved up front. Any type or qualifier that Moshi cannot supply, such as a Duration qualifier
 * with no registered adapter, makes construction fail rather than a later read or write.
 */
internal class SeasonAttributesDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeasonAttributesDto>() {
  /**
   * The position of each name in this list is the number that selectName returns, and the when
   * branches in fromJson depend on that number. There are 71 names, numbered 0 to 70. To add a key
   * safely, append it at the end and add a branch with the next index. Inserting a name in the
   * middle shifts every later index and sends values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advisory",
      "alternateLanguageClosedCaptions", "altSeo", "audioDescribed", "badging", "cast", "channel",
      "channelLogoHideValue", "childNodeTypes", "classification", "closedCaptioned",
      "contentSegments", "createdDate", "descLongSeo", "descShortSeo", "deviceAvailabilities",
      "deviceAvailability", "director", "durationMilliseconds", "durationMinutes",
      "durationSeconds", "editorialWarningText", "episodeName", "episodeNameLong", "episodeNumber",
      "fanCriticRating", "formats", "genreList", "genres", "genreSeo", "gracenoteId",
      "gracenoteSeriesId", "images", "isDownloadable", "isHdAvailable", "merlinAlternateId",
      "merlinId", "merlinSeriesId", "ottCertificate", "pinned", "placementTags",
      "privacyRestrictions", "producer", "programmeUuid", "promotedItem", "providerId",
      "providerSeasonId", "providerSeriesId", "providerVariantId", "runtime", "seasonId",
      "seasonNumber", "seasonUuid", "sectionNavigation", "seriesId", "seriesName", "slug",
      "sortTitle", "subtitled", "synopsis", "synopsisBrief", "synopsisLong", "targetAudience",
      "title", "titleLong", "titleMedium", "titleMediumSeo", "titleSeo", "uriid", "year",
      "isKidsContent")

  /**
   * The third argument to moshi.adapter is only a field name that Moshi puts in lookup error
   * messages. It does not limit which keys may use the returned adapter.
   */
  private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
      emptySet(), "advisory")

  /**
   * One List<String> adapter serves eleven keys, among them cast, director, genres, producer and
   * privacyRestrictions. Its field label names only the first of them, so a lookup error shows
   * that name whichever key actually triggered it.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "alternateLanguageClosedCaptions")

  /**
   * This String adapter serves every plain text key, including several whose names suggest
   * numbers, such as episodeNumber and runtime. Those keys are read and written as JSON strings,
   * not as numbers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "altSeo")

  /**
   * Boolean::class.javaObjectType requests the boxed java.lang.Boolean instead of the primitive,
   * which matches the nullable Boolean locals and DTO properties that use this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "audioDescribed")

  private val badgingAdapter: JsonAdapter<BadgingDto> =
      moshi.adapter(BadgingDto::class.java, emptySet(), "badging")

  private val channelAdapter: JsonAdapter<ChannelDto> =
      moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

  /**
   * The InstantEpochMillis() instance is a qualifier annotation, so Moshi returns the Instant
   * adapter registered for that qualifier and not a plain Instant adapter. createdDate is the only
   * key that uses it.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      setOf(InstantEpochMillis()), "createdDate")

  private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilitiesDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeviceAvailabilitiesDto::class.java),
      emptySet(), "deviceAvailabilities")

  private val deviceAvailabilityAdapter: JsonAdapter<DeviceAvailabilityDto> =
      moshi.adapter(DeviceAvailabilityDto::class.java, emptySet(), "deviceAvailability")

  /**
   * All three Duration adapters take the same Java type and differ only in their qualifier. Moshi
   * resolves each one separately, so durationMilliseconds, durationMinutes and durationSeconds can
   * each use their own encoding while mapping to the same Kotlin type.
   */
  private val durationMillisecondsAdapter: JsonAdapter<Duration> =
      moshi.adapter(Duration::class.java, setOf(DurationMillis()),
      "durationMilliseconds")

  private val durationMinutesAdapter: JsonAdapter<Duration> =
      moshi.adapter(Duration::class.java, setOf(DurationMinutes()), "durationMinutes")

  private val durationSecondsAdapter: JsonAdapter<Duration> =
      moshi.adapter(Duration::class.java, setOf(DurationSeconds()), "durationSeconds")

  private val fanCriticRatingAdapter: JsonAdapter<List<FanCriticRatingDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java),
      emptySet(), "fanCriticRating")

  /**
   * The map adapter is built from a parameterized Map<String, FormatDto> type, so the JSON object
   * under formats is read with string keys and FormatDto values.
   */
  private val formatsAdapter: JsonAdapter<Map<String, FormatDto>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      FormatDto::class.java), emptySet(), "formats")

  private val genreListAdapter: JsonAdapter<List<GenreListDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java),
      emptySet(), "genreList")

  private val imagesAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "images")

  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
      emptySet(), "placementTags")

  /**
   * Asking for Int::class.javaObjectType gives a boxed Integer adapter, typed here as Int?. It is
   * shared by seasonNumber and year, the only two keys read as JSON numbers, while episodeNumber
   * goes through the String adapter.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seasonNumber")

  private val targetAudienceAdapter: JsonAdapter<TargetAudienceDto> =
      moshi.adapter(TargetAudienceDto::class.java, emptySet(), "targetAudience")

  /**
   * The capacity of 41 is the exact result length: "GeneratedJsonAdapter(" has 21 characters,
   * "SeasonAttributesDto" has 19, and ")" has 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SeasonAttributesDto").append(')')
    }

  /**
   * Reads one JSON object and returns a fully built DTO. Keys may come in any order. A key that is
   * absent leaves its property null. If a key appears twice, the second assignment overwrites the
   * first, so the last occurrence wins. Names not in options are skipped. No property is checked
   * for presence, so an empty object {} returns a DTO whose properties are all null.
   */
  override fun fromJson(reader: JsonReader): SeasonAttributesDto {
    // Each property gets a nullable local that starts as null, so an absent key stays null in the
    // DTO.
    var advisory: List<AdvisoryDto>? = null
    var alternateLanguageClosedCaptions: List<String>? = null
    var altSeo: String? = null
    var audioDescribed: Boolean? = null
    var badging: BadgingDto? = null
    var cast: List<String>? = null
    var channel: ChannelDto? = null
    var channelLogoHideValue: String? = null
    var childNodeTypes: List<String>? = null
    var classification: List<String>? = null
    var closedCaptioned: Boolean? = null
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
    var episodeName: String? = null
    var episodeNameLong: String? = null
    var episodeNumber: String? = null
    var fanCriticRating: List<FanCriticRatingDto>? = null
    var formats: Map<String, FormatDto>? = null
    var genreList: List<GenreListDto>? = null
    var genres: List<String>? = null
    var genreSeo: List<String>? = null
    var gracenoteId: String? = null
    var gracenoteSeriesId: String? = null
    var images: List<ImageDto>? = null
    var isDownloadable: Boolean? = null
    var isHdAvailable: Boolean? = null
    var merlinAlternateId: String? = null
    var merlinId: String? = null
    var merlinSeriesId: String? = null
    var ottCertificate: String? = null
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
    var runtime: String? = null
    var seasonId: String? = null
    var seasonNumber: Int? = null
    var seasonUuid: String? = null
    var sectionNavigation: String? = null
    var seriesId: String? = null
    var seriesName: String? = null
    var slug: String? = null
    var sortTitle: String? = null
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
    var uriid: String? = null
    var year: Int? = null
    var isKidsContent: Boolean? = null
    // beginObject needs the reader to be at the start of an object. Any other JSON token,
    // including a top-level null, makes Moshi throw before a key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next name with the prebuilt options and returns its index, or -1
      // if it matches none. Each branch then reads exactly one value, which keeps the reader in
      // step for the next hasNext check.
      when (reader.selectName(options)) {
        0 -> advisory = advisoryAdapter.fromJson(reader)
        1 -> alternateLanguageClosedCaptions = stringListAdapter.fromJson(reader)
        2 -> altSeo = stringAdapter.fromJson(reader)
        3 -> audioDescribed = booleanAdapter.fromJson(reader)
        4 -> badging = badgingAdapter.fromJson(reader)
        5 -> cast = stringListAdapter.fromJson(reader)
        6 -> channel = channelAdapter.fromJson(reader)
        7 -> channelLogoHideValue = stringAdapter.fromJson(reader)
        8 -> childNodeTypes = stringListAdapter.fromJson(reader)
        9 -> classification = stringListAdapter.fromJson(reader)
        10 -> closedCaptioned = booleanAdapter.fromJson(reader)
        11 -> contentSegments = stringListAdapter.fromJson(reader)
        // createdDate is decoded only by the adapter behind the InstantEpochMillis qualifier. The
        // format of the JSON value is set by that adapter, not by this class.
        12 -> createdDate = instantAdapter.fromJson(reader)
        13 -> descLongSeo = stringAdapter.fromJson(reader)
        14 -> descShortSeo = stringAdapter.fromJson(reader)
        15 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
        16 -> deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
        17 -> director = stringListAdapter.fromJson(reader)
        // Each Duration key uses its own adapter, chosen by qualifier. If the JSON carries more
        // than one of these keys, all are kept as separate properties and none is derived from
        // another.
        18 -> durationMilliseconds = durationMillisecondsAdapter.fromJson(reader)
        19 -> durationMinutes = durationMinutesAdapter.fromJson(reader)
        20 -> durationSeconds = durationSecondsAdapter.fromJson(reader)
        21 -> editorialWarningText = stringAdapter.fromJson(reader)
        22 -> episodeName = stringAdapter.fromJson(reader)
        23 -> episodeNameLong = stringAdapter.fromJson(reader)
        24 -> episodeNumber = stringAdapter.fromJson(reader)
        25 -> fanCriticRating = fanCriticRatingAdapter.fromJson(reader)
        26 -> formats = formatsAdapter.fromJson(reader)
        27 -> genreList = genreListAdapter.fromJson(reader)
        28 -> genres = stringListAdapter.fromJson(reader)
        29 -> genreSeo = stringListAdapter.fromJson(reader)
        30 -> gracenoteId = stringAdapter.fromJson(reader)
        31 -> gracenoteSeriesId = stringAdapter.fromJson(reader)
        32 -> images = imagesAdapter.fromJson(reader)
        33 -> isDownloadable = booleanAdapter.fromJson(reader)
        34 -> isHdAvailable = booleanAdapter.fromJson(reader)
        35 -> merlinAlternateId = stringAdapter.fromJson(reader)
        36 -> merlinId = stringAdapter.fromJson(reader)
        37 -> merlinSeriesId = stringAdapter.fromJson(reader)
        38 -> ottCertificate = stringAdapter.fromJson(reader)
        39 -> pinned = booleanAdapter.fromJson(reader)
        40 -> placementTags = placementTagsAdapter.fromJson(reader)
        41 -> privacyRestrictions = stringListAdapter.fromJson(reader)
        42 -> producer = stringListAdapter.fromJson(reader)
        43 -> programmeUuid = stringAdapter.fromJson(reader)
        44 -> promotedItem = booleanAdapter.fromJson(reader)
        45 -> providerId = stringAdapter.fromJson(reader)
        46 -> providerSeasonId = stringAdapter.fromJson(reader)
        47 -> providerSeriesId = stringAdapter.fromJson(reader)
        48 -> providerVariantId = stringAdapter.fromJson(reader)
        49 -> runtime = stringAdapter.fromJson(reader)
        50 -> seasonId = stringAdapter.fromJson(reader)
        // seasonNumber is read through the boxed integer adapter, so the JSON value must be a
        // number that Moshi's Int adapter accepts.
        51 -> seasonNumber = integerAdapter.fromJson(reader)
        52 -> seasonUuid = stringAdapter.fromJson(reader)
        53 -> sectionNavigation = stringAdapter.fromJson(reader)
        54 -> seriesId = stringAdapter.fromJson(reader)
        55 -> seriesName = stringAdapter.fromJson(reader)
        56 -> slug = stringAdapter.fromJson(reader)
        57 -> sortTitle = stringAdapter.fromJson(reader)
        58 -> subtitled = booleanAdapter.fromJson(reader)
        59 -> synopsis = stringAdapter.fromJson(reader)
        60 -> synopsisBrief = stringAdapter.fromJson(reader)
        61 -> synopsisLong = stringAdapter.fromJson(reader)
        62 -> targetAudience = targetAudienceAdapter.fromJson(reader)
        63 -> title = stringAdapter.fromJson(reader)
        64 -> titleLong = stringAdapter.fromJson(reader)
        65 -> titleMedium = stringAdapter.fromJson(reader)
        66 -> titleMediumSeo = stringAdapter.fromJson(reader)
        67 -> titleSeo = stringAdapter.fromJson(reader)
        68 -> uriid = stringAdapter.fromJson(reader)
        // Index 70 is the last name in options. A new key appended to options would become index
        // 71 and needs its own branch here.
        69 -> year = integerAdapter.fromJson(reader)
        70 -> isKidsContent = booleanAdapter.fromJson(reader)
        -1 -> {
          // A -1 from selectName leaves the unmatched name unread, so skipName must consume it
          // before skipValue. skipValue then discards the whole value, including nested objects or
          // arrays, for unknown keys such as a future "foo".
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so a caller that reads this object inside a larger
    // document continues at the correct token.
    reader.endObject()
    // Named arguments pass every local to its own parameter, so the order of the constructor's
    // parameters does not matter here. A new DTO property needs a matching local, a branch in the
    // when, and an entry in this call.
    return SeasonAttributesDto(
        advisory = advisory,
        alternateLanguageClosedCaptions = alternateLanguageClosedCaptions,
        altSeo = altSeo,
        audioDescribed = audioDescribed,
        badging = badging,
        cast = cast,
        channel = channel,
        channelLogoHideValue = channelLogoHideValue,
        childNodeTypes = childNodeTypes,
        classification = classification,
        closedCaptioned = closedCaptioned,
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
        episodeName = episodeName,
        episodeNameLong = episodeNameLong,
        episodeNumber = episodeNumber,
        fanCriticRating = fanCriticRating,
        formats = formats,
        genreList = genreList,
        genres = genres,
        genreSeo = genreSeo,
        gracenoteId = gracenoteId,
        gracenoteSeriesId = gracenoteSeriesId,
        images = images,
        isDownloadable = isDownloadable,
        isHdAvailable = isHdAvailable,
        merlinAlternateId = merlinAlternateId,
        merlinId = merlinId,
        merlinSeriesId = merlinSeriesId,
        ottCertificate = ottCertificate,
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
        runtime = runtime,
        seasonId = seasonId,
        seasonNumber = seasonNumber,
        seasonUuid = seasonUuid,
        sectionNavigation = sectionNavigation,
        seriesId = seriesId,
        seriesName = seriesName,
        slug = slug,
        sortTitle = sortTitle,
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
        uriid = uriid,
        year = year,
        isKidsContent = isKidsContent
    )
  }

  /**
   * Writes every property under a fixed key, in the same order as options, and sends each value to
   * the adapter that fromJson uses for that key. Keys are written even when the property is null,
   * and the nested adapter receives the null. If an adapter then emits a JSON null, whether the
   * key appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SeasonAttributesDto?) {
    // This adapter refuses a null SeasonAttributesDto with a NullPointerException. As the message
    // says, callers that need to write null wrap it with JsonAdapter.nullSafe(), which handles
    // null before this method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each writer.name call must be followed by exactly one value written by the next adapter
    // call. Two names in a row, or a skipped value, breaks the writer's object structure.
    writer.beginObject()
    // The string literals here must match the names in options exactly. A renamed key on only one
    // side would be written but then skipped as unknown when the output is read back.
    writer.name("advisory")
    advisoryAdapter.toJson(writer, value.advisory)
    writer.name("alternateLanguageClosedCaptions")
    stringListAdapter.toJson(writer, value.alternateLanguageClosedCaptions)
    writer.name("altSeo")
    stringAdapter.toJson(writer, value.altSeo)
    writer.name("audioDescribed")
    booleanAdapter.toJson(writer, value.audioDescribed)
    writer.name("badging")
    badgingAdapter.toJson(writer, value.badging)
    writer.name("cast")
    stringListAdapter.toJson(writer, value.cast)
    writer.name("channel")
    channelAdapter.toJson(writer, value.channel)
    writer.name("channelLogoHideValue")
    stringAdapter.toJson(writer, value.channelLogoHideValue)
    writer.name("childNodeTypes")
    stringListAdapter.toJson(writer, value.childNodeTypes)
    writer.name("classification")
    stringListAdapter.toJson(writer, value.classification)
    writer.name("closedCaptioned")
    booleanAdapter.toJson(writer, value.closedCaptioned)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value.contentSegments)
    writer.name("createdDate")
    instantAdapter.toJson(writer, value.createdDate)
    writer.name("descLongSeo")
    stringAdapter.toJson(writer, value.descLongSeo)
    writer.name("descShortSeo")
    stringAdapter.toJson(writer, value.descShortSeo)
    writer.name("deviceAvailabilities")
    deviceAvailabilitiesAdapter.toJson(writer, value.deviceAvailabilities)
    writer.name("deviceAvailability")
    deviceAvailabilityAdapter.toJson(writer, value.deviceAvailability)
    writer.name("director")
    stringListAdapter.toJson(writer, value.director)
    writer.name("durationMilliseconds")
    // The Duration adapter written here is the same one used to read durationMilliseconds. For
    // each of the three duration keys, writing and reading use one qualifier, so a value keeps its
    // encoding when it is written and read again.
    durationMillisecondsAdapter.toJson(writer, value.durationMilliseconds)
    writer.name("durationMinutes")
    durationMinutesAdapter.toJson(writer, value.durationMinutes)
    writer.name("durationSeconds")
    durationSecondsAdapter.toJson(writer, value.durationSeconds)
    writer.name("editorialWarningText")
    stringAdapter.toJson(writer, value.editorialWarningText)
    writer.name("episodeName")
    stringAdapter.toJson(writer, value.episodeName)
    writer.name("episodeNameLong")
    stringAdapter.toJson(writer, value.episodeNameLong)
    writer.name("episodeNumber")
    stringAdapter.toJson(writer, value.episodeNumber)
    writer.name("fanCriticRating")
    fanCriticRatingAdapter.toJson(writer, value.fanCriticRating)
    writer.name("formats")
    formatsAdapter.toJson(writer, value.formats)
    writer.name("genreList")
    genreListAdapter.toJson(writer, value.genreList)
    writer.name("genres")
    stringListAdapter.toJson(writer, value.genres)
    writer.name("genreSeo")
    stringListAdapter.toJson(writer, value.genreSeo)
    writer.name("gracenoteId")
    stringAdapter.toJson(writer, value.gracenoteId)
    writer.name("gracenoteSeriesId")
    stringAdapter.toJson(writer, value.gracenoteSeriesId)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("isDownloadable")
    booleanAdapter.toJson(writer, value.isDownloadable)
    writer.name("isHdAvailable")
    booleanAdapter.toJson(writer, value.isHdAvailable)
    writer.name("merlinAlternateId")
    stringAdapter.toJson(writer, value.merlinAlternateId)
    writer.name("merlinId")
    stringAdapter.toJson(writer, value.merlinId)
    writer.name("merlinSeriesId")
    stringAdapter.toJson(writer, value.merlinSeriesId)
    writer.name("ottCertificate")
    stringAdapter.toJson(writer, value.ottCertificate)
    writer.name("pinned")
    booleanAdapter.toJson(writer, value.pinned)
    writer.name("placementTags")
    placementTagsAdapter.toJson(writer, value.placementTags)
    writer.name("privacyRestrictions")
    stringListAdapter.toJson(writer, value.privacyRestrictions)
    writer.name("producer")
    stringListAdapter.toJson(writer, value.producer)
    writer.name("programmeUuid")
    stringAdapter.toJson(writer, value.programmeUuid)
    writer.name("promotedItem")
    booleanAdapter.toJson(writer, value.promotedItem)
    writer.name("providerId")
    stringAdapter.toJson(writer, value.providerId)
    writer.name("providerSeasonId")
    stringAdapter.toJson(writer, value.providerSeasonId)
    writer.name("providerSeriesId")
    stringAdapter.toJson(writer, value.providerSeriesId)
    writer.name("providerVariantId")
    stringAdapter.toJson(writer, value.providerVariantId)
    writer.name("runtime")
    stringAdapter.toJson(writer, value.runtime)
    writer.name("seasonId")
    stringAdapter.toJson(writer, value.seasonId)
    writer.name("seasonNumber")
    // seasonNumber and year both go through the boxed integer adapter, and episodeNumber goes
    // through the String adapter. This matches the types fromJson expects for those keys.
    integerAdapter.toJson(writer, value.seasonNumber)
    writer.name("seasonUuid")
    stringAdapter.toJson(writer, value.seasonUuid)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value.sectionNavigation)
    writer.name("seriesId")
    stringAdapter.toJson(writer, value.seriesId)
    writer.name("seriesName")
    stringAdapter.toJson(writer, value.seriesName)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("sortTitle")
    stringAdapter.toJson(writer, value.sortTitle)
    writer.name("subtitled")
    booleanAdapter.toJson(writer, value.subtitled)
    writer.name("synopsis")
    stringAdapter.toJson(writer, value.synopsis)
    writer.name("synopsisBrief")
    stringAdapter.toJson(writer, value.synopsisBrief)
    writer.name("synopsisLong")
    stringAdapter.toJson(writer, value.synopsisLong)
    writer.name("targetAudience")
    targetAudienceAdapter.toJson(writer, value.targetAudience)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("titleLong")
    stringAdapter.toJson(writer, value.titleLong)
    writer.name("titleMedium")
    stringAdapter.toJson(writer, value.titleMedium)
    writer.name("titleMediumSeo")
    stringAdapter.toJson(writer, value.titleMediumSeo)
    writer.name("titleSeo")
    stringAdapter.toJson(writer, value.titleSeo)
    writer.name("uriid")
    stringAdapter.toJson(writer, value.uriid)
    writer.name("year")
    integerAdapter.toJson(writer, value.year)
    writer.name("isKidsContent")
    booleanAdapter.toJson(writer, value.isKidsContent)
    // endObject closes the object opened above. After this the writer is back at the level of the
    // caller, which writes any further values.
    writer.endObject()
  }
}
