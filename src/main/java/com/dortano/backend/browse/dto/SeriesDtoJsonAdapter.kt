/*
 * Converts JSON objects to SeriesDto values and back, using Moshi's streaming JsonReader and
 * JsonWriter. Reading matches each key against a fixed name table and passes the value through a
 * delegate adapter for its type into a local variable. It builds the SeriesDto only after the
 * object has closed, so required fields can be checked once at the end. Writing emits every
 * property in the same key order through the same delegates. The delegates are looked up once from
 * the Moshi instance at construction and shared by both directions, and fields of the same type
 * reuse one delegate.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance is used only to look up the delegate adapters below; it is not kept as a
 * property.
 */
internal class SeriesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesDto>() {
  /**
   * Each key's position in this table is the number selectName returns, so it must stay in step
   * with the when branches in fromJson. For example, "images" is entry 7 and lands in branch 7.
   * The key "id" fills the atomId property; every other key matches its property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "type", "title",
      "slug", "classification", "genreList",
      "sectionNavigation", "images", "ottCertificate",
      "synopsisShort", "synopsisLong", "channel",
      "formats", "seriesUuid", "placementTags",
      "contentSegments", "ageRating", "badging",
      "isKidsContent", "timestamp", "alternativeDate",
      "fanCriticRatings", "trailers", "upcoming",
      "smartCallToAction", "seasonCount", "providerSeriesId",
      "assetCampaign", "boundId", "unboundId", "facts")

  /**
   * This non-null String delegate is shared by id, type and providerSeriesId, the three required
   * string fields. fromJson treats a null result from it as an error for each of them.
   */
  private val atomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "atomId")
  /**
   * This nullable String delegate is reused for all eleven optional string properties, from title
   * through unboundId.
   */
  private val titleAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf<Annotation>(), "title")
  private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java),
          setOf<Annotation>(), "genreList")
  /**
   * The list type is non-null because images is required, so fromJson rejects a null result
   * instead of storing it.
   */
  private val imagesAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), setOf<Annotation>(),
          "images")
  private val channelAdapter: JsonAdapter<ChannelDto?> =
      moshi.adapter(ChannelDto::class.java, setOf<Annotation>(), "channel")
  private val formatsAdapter: JsonAdapter<FormatsDto?> =
      moshi.adapter(FormatsDto::class.java, setOf<Annotation>(), "formats")
  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
          setOf<Annotation>(), "placementTags")
  private val contentSegmentsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf<Annotation>(),
          "contentSegments")
  private val ageRatingAdapter: JsonAdapter<AgeRatingDto?> =
      moshi.adapter(AgeRatingDto::class.java, setOf<Annotation>(), "ageRating")
  private val badgingAdapter: JsonAdapter<BadgingDto?> =
      moshi.adapter(BadgingDto::class.java, setOf<Annotation>(), "badging")
  /**
   * javaObjectType asks for the boxed Boolean so the delegate can carry null. The same delegate
   * also reads and writes upcoming.
   */
  private val isKidsContentAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf<Annotation>(), "isKidsContent")
  /**
   * A boxed Long, like the boxed Int for seasonCount below, lets the property hold null instead of
   * a primitive zero.
   */
  private val timestampAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, setOf<Annotation>(), "timestamp")
  private val alternativeDateAdapter: JsonAdapter<List<AlternativeDateDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AlternativeDateDto::class.java),
          setOf<Annotation>(), "alternativeDate")
  private val fanCriticRatingsAdapter: JsonAdapter<List<FanCriticRatingDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FanCriticRatingDto::class.java),
          setOf<Annotation>(), "fanCriticRatings")
  private val trailersAdapter: JsonAdapter<List<ShortFormDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShortFormDto::class.java), setOf<Annotation>(),
          "trailers")
  private val seasonCountAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, setOf<Annotation>(), "seasonCount")
  private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto?> =
      moshi.adapter(AssetSponsorDto::class.java, setOf<Annotation>(), "assetCampaign")
  private val factsAdapter: JsonAdapter<List<FactsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FactsDto::class.java), setOf<Annotation>(),
          "facts")

  /**
   * Fields are first collected into nullable locals because keys can arrive in any order; a
   * repeated key overwrites the earlier value. A required field fails in one of two ways. An
   * explicit JSON null throws at once inside the loop through unexpectedNull. A key that never
   * appears throws missingProperty only after the object is closed. Optional fields end up null
   * whether they are absent or explicitly null.
   */
  override fun fromJson(reader: JsonReader): SeriesDto {
    var atomId: String? = null
    var type: String? = null
    var title: String? = null
    var slug: String? = null
    var classification: String? = null
    var genreList: List<GenreListDto>? = null
    var sectionNavigation: String? = null
    var images: List<ImageDto>? = null
    var ottCertificate: String? = null
    var synopsisShort: String? = null
    var synopsisLong: String? = null
    var channel: ChannelDto? = null
    var formats: FormatsDto? = null
    var seriesUuid: String? = null
    var placementTags: List<PlacementTagsDto>? = null
    var contentSegments: List<String>? = null
    var ageRating: AgeRatingDto? = null
    var badging: BadgingDto? = null
    var isKidsContent: Boolean? = null
    var timestamp: Long? = null
    var alternativeDate: List<AlternativeDateDto>? = null
    var fanCriticRatings: List<FanCriticRatingDto>? = null
    var trailers: List<ShortFormDto>? = null
    var upcoming: Boolean? = null
    var smartCallToAction: String? = null
    var seasonCount: Int? = null
    var providerSeriesId: String? = null
    var assetCampaign: AssetSponsorDto? = null
    var boundId: String? = null
    var unboundId: String? = null
    var facts: List<FactsDto>? = null
    // beginObject fails if the next token is not an object, so an array or a scalar is rejected
    // before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match, selectName consumes the key and returns its index in options. On no match it
      // returns -1 and leaves the name unread, which is why the -1 branch must call skipName
      // before skipValue.
      when (reader.selectName(options)) {
        // The error carries both the property name and the JSON key, so a failure on atomId still
        // points at the "id" key in the input.
        0 -> atomId = atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("atomId", "id", reader)
        1 -> type = atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> title = titleAdapter.fromJson(reader)
        3 -> slug = titleAdapter.fromJson(reader)
        4 -> classification = titleAdapter.fromJson(reader)
        5 -> genreList = genreListAdapter.fromJson(reader)
        6 -> sectionNavigation = titleAdapter.fromJson(reader)
        // An empty array is accepted and gives an empty list; only an explicit null is rejected
        // here.
        7 -> images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
        8 -> ottCertificate = titleAdapter.fromJson(reader)
        9 -> synopsisShort = titleAdapter.fromJson(reader)
        10 -> synopsisLong = titleAdapter.fromJson(reader)
        11 -> channel = channelAdapter.fromJson(reader)
        12 -> formats = formatsAdapter.fromJson(reader)
        13 -> seriesUuid = titleAdapter.fromJson(reader)
        14 -> placementTags = placementTagsAdapter.fromJson(reader)
        15 -> contentSegments = contentSegmentsAdapter.fromJson(reader)
        16 -> ageRating = ageRatingAdapter.fromJson(reader)
        17 -> badging = badgingAdapter.fromJson(reader)
        18 -> isKidsContent = isKidsContentAdapter.fromJson(reader)
        19 -> timestamp = timestampAdapter.fromJson(reader)
        20 -> alternativeDate = alternativeDateAdapter.fromJson(reader)
        21 -> fanCriticRatings = fanCriticRatingsAdapter.fromJson(reader)
        22 -> trailers = trailersAdapter.fromJson(reader)
        // upcoming is read with the Boolean delegate named after isKidsContent because both fields
        // are Boolean?; the delegate's name does not tie it to one field.
        23 -> upcoming = isKidsContentAdapter.fromJson(reader)
        24 -> smartCallToAction = titleAdapter.fromJson(reader)
        25 -> seasonCount = seasonCountAdapter.fromJson(reader)
        // Like id and type, this field rejects null here and is checked again for presence when
        // the SeriesDto is built.
        26 -> providerSeriesId =
            atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId", reader)
        27 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
        28 -> boundId = titleAdapter.fromJson(reader)
        29 -> unboundId = titleAdapter.fromJson(reader)
        30 -> facts = factsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the closing brace has been consumed, once every key
    // has had a chance to appear.
    reader.endObject()
    // For example, {"id":"a","type":"series","images":[]} throws missingProperty for
    // providerSeriesId here. An input holding all four required keys and no optional ones yields a
    // SeriesDto with every optional property null.
    return SeriesDto(
        atomId = atomId ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        title = title,
        slug = slug,
        classification = classification,
        genreList = genreList,
        sectionNavigation = sectionNavigation,
        images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
        ottCertificate = ottCertificate,
        synopsisShort = synopsisShort,
        synopsisLong = synopsisLong,
        channel = channel,
        formats = formats,
        seriesUuid = seriesUuid,
        placementTags = placementTags,
        contentSegments = contentSegments,
        ageRating = ageRating,
        badging = badging,
        isKidsContent = isKidsContent,
        timestamp = timestamp,
        alternativeDate = alternativeDate,
        fanCriticRatings = fanCriticRatings,
        trailers = trailers,
        upcoming = upcoming,
        smartCallToAction = smartCallToAction,
        seasonCount = seasonCount,
        providerSeriesId = providerSeriesId ?: throw MoshiUtil.missingProperty("providerSeriesId", "providerSeriesId",
            reader),
        assetCampaign = assetCampaign,
        boundId = boundId,
        unboundId = unboundId,
        facts = facts
    )
  }

  /**
   * Keys are written in the same order as the options table, so reading the output back maps each
   * key to the same branch. A null SeriesDto is refused rather than written as JSON null. Null
   * property values are still handed to their delegates, and the writer's serializeNulls setting
   * decides whether those keys appear at all.
   */
  override fun toJson(writer: JsonWriter, value: SeriesDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written unconditionally; there is no branch that leaves a key out based on
    // its value.
    writer.beginObject()
    writer.name("id")
    atomIdAdapter.toJson(writer, value.atomId)
    writer.name("type")
    atomIdAdapter.toJson(writer, value.type)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("slug")
    titleAdapter.toJson(writer, value.slug)
    writer.name("classification")
    titleAdapter.toJson(writer, value.classification)
    writer.name("genreList")
    genreListAdapter.toJson(writer, value.genreList)
    writer.name("sectionNavigation")
    titleAdapter.toJson(writer, value.sectionNavigation)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("ottCertificate")
    titleAdapter.toJson(writer, value.ottCertificate)
    writer.name("synopsisShort")
    titleAdapter.toJson(writer, value.synopsisShort)
    writer.name("synopsisLong")
    titleAdapter.toJson(writer, value.synopsisLong)
    writer.name("channel")
    channelAdapter.toJson(writer, value.channel)
    writer.name("formats")
    formatsAdapter.toJson(writer, value.formats)
    writer.name("seriesUuid")
    titleAdapter.toJson(writer, value.seriesUuid)
    writer.name("placementTags")
    placementTagsAdapter.toJson(writer, value.placementTags)
    writer.name("contentSegments")
    contentSegmentsAdapter.toJson(writer, value.contentSegments)
    writer.name("ageRating")
    ageRatingAdapter.toJson(writer, value.ageRating)
    writer.name("badging")
    badgingAdapter.toJson(writer, value.badging)
    writer.name("isKidsContent")
    isKidsContentAdapter.toJson(writer, value.isKidsContent)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.name("alternativeDate")
    alternativeDateAdapter.toJson(writer, value.alternativeDate)
    writer.name("fanCriticRatings")
    fanCriticRatingsAdapter.toJson(writer, value.fanCriticRatings)
    writer.name("trailers")
    trailersAdapter.toJson(writer, value.trailers)
    writer.name("upcoming")
    // This write reuses the Boolean delegate, mirroring how fromJson reads upcoming.
    isKidsContentAdapter.toJson(writer, value.upcoming)
    writer.name("smartCallToAction")
    titleAdapter.toJson(writer, value.smartCallToAction)
    writer.name("seasonCount")
    seasonCountAdapter.toJson(writer, value.seasonCount)
    writer.name("providerSeriesId")
    // providerSeriesId goes through the non-null String delegate shared with id and type, matching
    // the required check in fromJson.
    atomIdAdapter.toJson(writer, value.providerSeriesId)
    writer.name("assetCampaign")
    assetCampaignAdapter.toJson(writer, value.assetCampaign)
    writer.name("boundId")
    titleAdapter.toJson(writer, value.boundId)
    writer.name("unboundId")
    titleAdapter.toJson(writer, value.unboundId)
    writer.name("facts")
    factsAdapter.toJson(writer, value.facts)
    // endObject must pair with the beginObject above, or the writer is left inside an unclosed
    // object.
    writer.endObject()
  }

  /**
   * The text names the adapter and its target type, which shows up when the adapter is printed or
   * logged.
   */
  override fun toString(): String {
    // The capacity of 31 equals the length of the assembled text (21 + 9 + 1 characters), so the
    // builder never has to grow.
    return buildString(31) {
      append("GeneratedJsonAdapter(").append("SeriesDto").append(')')
    }
  }
}
