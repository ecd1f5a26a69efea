/*
 * Converts between JSON objects and SingleLiveEventDto with Moshi's streaming reader and writer.
 * fromJson walks the object one member at a time. It matches each key against options, decodes the
 * value with the sub-adapter held for that field, and keeps the result in a local variable. Only
 * after the object is closed does it build the DTO and enforce the four required members id, type,
 * images and providerVariantId. toJson writes all 35 members back in the same order as options,
 * and both directions share sub-adapters that are looked up from the Moshi instance once, at
 * construction.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The Moshi instance passed in must be able to supply adapters for every nested DTO type used
 * below, since all the lookups run in the property initializers when this adapter is constructed.
 */
internal class SingleLiveEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SingleLiveEventDto>() {
  /**
   * A key's position in this list is the number selectName returns, so the list must stay in step
   * with the when branches in fromJson: index 0 is "id", 17 is "providerVariantId" and 34 is
   * "facts". A new key needs a new branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "slug", "classification", "genreList",
      "sectionNavigation", "images", "ottCertificate", "synopsisShort", "synopsisLong", "channel", "duration", "formats", "programmeUuid",
      "seriesUuid", "merlinAlternateId", "providerVariantId", "placementTags", "contentSegments", "privacyRestrictions", "advisory",
      "ageRating", "badging", "isKidsContent", "exploreEnabled", "displayStartTime", "startTimeEpoch", "airingType", "tagline",
      "assetCampaign", "medalEvent", "boundId", "unboundId", "facts")

  /**
   * Serves the three String members that may not be null (id, type, providerVariantId); the null
   * rule itself is enforced by the elvis throws in fromJson, not by this adapter.
   */
  private val atomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "atomId")

  /**
   * Shared by every optional String member; its result is stored without a null check, so a JSON
   * null and an absent key both leave the field null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val genreListAdapter: JsonAdapter<List<GenreListDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java), emptySet(), "genreList")

  private val imagesAdapter: JsonAdapter<List<ImageDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "images")

  private val channelAdapter: JsonAdapter<ChannelDto> = moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

  private val durationAdapter: JsonAdapter<DurationDto> = moshi.adapter(DurationDto::class.java, emptySet(), "duration")

  private val formatsAdapter: JsonAdapter<FormatsDto> = moshi.adapter(FormatsDto::class.java, emptySet(), "formats")

  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java), emptySet(), "placementTags")

  /**
   * Also used for privacyRestrictions, since both members are lists of strings.
   */
  private val contentSegmentsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contentSegments")

  private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java), emptySet(), "advisory")

  private val ageRatingAdapter: JsonAdapter<AgeRatingDto> = moshi.adapter(AgeRatingDto::class.java, emptySet(), "ageRating")

  private val badgingAdapter: JsonAdapter<BadgingDto> = moshi.adapter(BadgingDto::class.java, emptySet(), "badging")

  /**
   * Boxed Boolean via javaObjectType, matching the nullable Boolean fields; shared by
   * isKidsContent, exploreEnabled and medalEvent.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isKidsContent")

  /**
   * Boxed Long shared by displayStartTime and startTimeEpoch; values are stored as read, with no
   * conversion.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "displayStartTime")

  private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto> = moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

  private val factsAdapter: JsonAdapter<List<FactsDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, FactsDto::class.java), emptySet(), "facts")

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
   * branch simply reassigns its variable. Example:
   * {"id":"a","type":"b","images":[],"providerVariantId":"p","x":1} yields a DTO with those four
   * values, every other field null, and "x" skipped.
   */
  override fun fromJson(reader: JsonReader): SingleLiveEventDto {
    reader.beginObject()

    // Every slot starts null, so after the loop null means the key never appeared or, for optional
    // fields, appeared as JSON null.
    var id: String? = null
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
    var duration: DurationDto? = null
    var formats: FormatsDto? = null
    var programmeUuid: String? = null
    var seriesUuid: String? = null
    var merlinAlternateId: String? = null
    var providerVariantId: String? = null
    var placementTags: List<PlacementTagsDto>? = null
    var contentSegments: List<String>? = null
    var privacyRestrictions: List<String>? = null
    var advisory: List<AdvisoryDto>? = null
    var ageRating: AgeRatingDto? = null
    var badging: BadgingDto? = null
    var isKidsContent: Boolean? = null
    var exploreEnabled: Boolean? = null
    var displayStartTime: Long? = null
    var startTimeEpoch: Long? = null
    var airingType: String? = null
    var tagline: String? = null
    var assetCampaign: AssetSponsorDto? = null
    var medalEvent: Boolean? = null
    var boundId: String? = null
    var unboundId: String? = null
    var facts: List<FactsDto>? = null

    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "id" fails here at once, with the property named atomId and the JSON
          // key id. An absent "id" is caught only later, by missingProperty.
          id = atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("atomId", "id", reader)
        }
        1 -> {
          type = atomIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
        }
        3 -> {
          slug = stringAdapter.fromJson(reader)
        }
        4 -> {
          classification = stringAdapter.fromJson(reader)
        }
        5 -> {
          genreList = genreListAdapter.fromJson(reader)
        }
        6 -> {
          sectionNavigation = stringAdapter.fromJson(reader)
        }
        7 -> {
          // images is required: an explicit null throws, but an empty array [] is accepted.
          images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images", "images", reader)
        }
        8 -> {
          ottCertificate = stringAdapter.fromJson(reader)
        }
        9 -> {
          synopsisShort = stringAdapter.fromJson(reader)
        }
        10 -> {
          synopsisLong = stringAdapter.fromJson(reader)
        }
        11 -> {
          channel = channelAdapter.fromJson(reader)
        }
        12 -> {
          duration = durationAdapter.fromJson(reader)
        }
        13 -> {
          formats = formatsAdapter.fromJson(reader)
        }
        14 -> {
          programmeUuid = stringAdapter.fromJson(reader)
        }
        15 -> {
          seriesUuid = stringAdapter.fromJson(reader)
        }
        16 -> {
          merlinAlternateId = stringAdapter.fromJson(reader)
        }
        17 -> {
          // providerVariantId follows the same two-stage check as id: null throws here, and
          // absence throws when the DTO is built.
          providerVariantId = atomIdAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("providerVariantId", "providerVariantId", reader)
        }
        18 -> {
          placementTags = placementTagsAdapter.fromJson(reader)
        }
        19 -> {
          contentSegments = contentSegmentsAdapter.fromJson(reader)
        }
        20 -> {
          privacyRestrictions = contentSegmentsAdapter.fromJson(reader)
        }
        21 -> {
          advisory = advisoryAdapter.fromJson(reader)
        }
        22 -> {
          ageRating = ageRatingAdapter.fromJson(reader)
        }
        23 -> {
          badging = badgingAdapter.fromJson(reader)
        }
        24 -> {
          isKidsContent = booleanAdapter.fromJson(reader)
        }
        25 -> {
          exploreEnabled = booleanAdapter.fromJson(reader)
        }
        26 -> {
          displayStartTime = longAdapter.fromJson(reader)
        }
        27 -> {
          startTimeEpoch = longAdapter.fromJson(reader)
        }
        28 -> {
          airingType = stringAdapter.fromJson(reader)
        }
        29 -> {
          tagline = stringAdapter.fromJson(reader)
        }
        30 -> {
          assetCampaign = assetCampaignAdapter.fromJson(reader)
        }
        31 -> {
          medalEvent = booleanAdapter.fromJson(reader)
        }
        32 -> {
          boundId = stringAdapter.fromJson(reader)
        }
        33 -> {
          unboundId = stringAdapter.fromJson(reader)
        }
        34 -> {
          facts = factsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name,skip it.
          reader.skipName()
          // Both calls are needed, because skipName consumes only the key; without skipValue the
          // next selectName would run on the unknown member's value.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the required-field checks below run only after every member
    // of the object has been seen.
    reader.endObject()

    // Only atomId, type, images and providerVariantId are checked here; every other field is
    // passed through as read, null included.
    return SingleLiveEventDto(
        atomId = id ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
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
        duration = duration,
        formats = formats,
        programmeUuid = programmeUuid,
        seriesUuid = seriesUuid,
        merlinAlternateId = merlinAlternateId,
        providerVariantId = providerVariantId
            ?: throw MoshiUtil.missingProperty("providerVariantId", "providerVariantId", reader),
        placementTags = placementTags,
        contentSegments = contentSegments,
        privacyRestrictions = privacyRestrictions,
        advisory = advisory,
        ageRating = ageRating,
        badging = badging,
        isKidsContent = isKidsContent,
        exploreEnabled = exploreEnabled,
        displayStartTime = displayStartTime,
        startTimeEpoch = startTimeEpoch,
        airingType = airingType,
        tagline = tagline,
        assetCampaign = assetCampaign,
        medalEvent = medalEvent,
        boundId = boundId,
        unboundId = unboundId,
        facts = facts
    )
  }

  /**
   * Writes every member, null or not, in options order; nullable values are handed to their
   * adapters unchanged, so how a null appears in the output is left to those adapters and the
   * writer.
   */
  override fun toJson(writer: JsonWriter, value_: SingleLiveEventDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The property atomId goes back out under the key "id", mirroring fromJson, so a round trip
    // keeps the same key.
    writer.name("id")
    atomIdAdapter.toJson(writer, value_.atomId)
    writer.name("type")
    atomIdAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("classification")
    stringAdapter.toJson(writer, value_.classification)
    writer.name("genreList")
    genreListAdapter.toJson(writer, value_.genreList)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("ottCertificate")
    stringAdapter.toJson(writer, value_.ottCertificate)
    writer.name("synopsisShort")
    stringAdapter.toJson(writer, value_.synopsisShort)
    writer.name("synopsisLong")
    stringAdapter.toJson(writer, value_.synopsisLong)
    writer.name("channel")
    channelAdapter.toJson(writer, value_.channel)
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("formats")
    formatsAdapter.toJson(writer, value_.formats)
    writer.name("programmeUuid")
    stringAdapter.toJson(writer, value_.programmeUuid)
    writer.name("seriesUuid")
    stringAdapter.toJson(writer, value_.seriesUuid)
    writer.name("merlinAlternateId")
    stringAdapter.toJson(writer, value_.merlinAlternateId)
    writer.name("providerVariantId")
    atomIdAdapter.toJson(writer, value_.providerVariantId)
    writer.name("placementTags")
    placementTagsAdapter.toJson(writer, value_.placementTags)
    writer.name("contentSegments")
    contentSegmentsAdapter.toJson(writer, value_.contentSegments)
    writer.name("privacyRestrictions")
    contentSegmentsAdapter.toJson(writer, value_.privacyRestrictions)
    writer.name("advisory")
    advisoryAdapter.toJson(writer, value_.advisory)
    writer.name("ageRating")
    ageRatingAdapter.toJson(writer, value_.ageRating)
    writer.name("badging")
    badgingAdapter.toJson(writer, value_.badging)
    writer.name("isKidsContent")
    booleanAdapter.toJson(writer, value_.isKidsContent)
    writer.name("exploreEnabled")
    booleanAdapter.toJson(writer, value_.exploreEnabled)
    writer.name("displayStartTime")
    longAdapter.toJson(writer, value_.displayStartTime)
    writer.name("startTimeEpoch")
    longAdapter.toJson(writer, value_.startTimeEpoch)
    writer.name("airingType")
    stringAdapter.toJson(writer, value_.airingType)
    writer.name("tagline")
    stringAdapter.toJson(writer, value_.tagline)
    writer.name("assetCampaign")
    assetCampaignAdapter.toJson(writer, value_.assetCampaign)
    writer.name("medalEvent")
    booleanAdapter.toJson(writer, value_.medalEvent)
    writer.name("boundId")
    stringAdapter.toJson(writer, value_.boundId)
    writer.name("unboundId")
    stringAdapter.toJson(writer, value_.unboundId)
    writer.name("facts")
    factsAdapter.toJson(writer, value_.facts)
    writer.endObject()
  }

  /**
   * Capacity 40 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 18 for
   * "SingleLiveEventDto" and 1 for ")".
   */
  override fun toString(): String {
    return StringBuilder(40).append("GeneratedJsonAdapter(").append("SingleLiveEventDto").append(')').toString()
  }
}
