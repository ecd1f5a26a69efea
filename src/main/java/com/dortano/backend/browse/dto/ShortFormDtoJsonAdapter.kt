/*
 * Converts between JSON objects and ShortFormDto using Moshi. Reading walks the object once,
 * matching each key against a fixed name table, and hands each value to a per-type delegate
 * adapter taken from the shared Moshi instance. Four properties are required: atomId (JSON key
 * "id"), type, images and providerVariantId. The rest may be absent or null. Writing emits the
 * same keys in the same order, so a DTO written here reads back through fromJson unchanged.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Builds every delegate adapter once, when the adapter is constructed, and reuses them for each
 * read and write.
 */
internal class ShortFormDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShortFormDto>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson depend on it, so reordering or inserting names here without renumbering those
   * branches sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "slug",
      "classification", "genreList", "sectionNavigation", "images", "ottCertificate",
      "synopsisShort", "synopsisLong", "channel", "duration", "formats", "programmeUuid",
      "seriesUuid", "providerVariantId", "placementTags", "contentSegments", "privacyRestrictions",
      "advisory", "ageRating", "badging", "isKidsContent", "runtime", "assetCampaign", "boundId",
      "unboundId")

  /**
   * Used for id, type and providerVariantId; a JSON null from it makes fromJson throw rather than
   * store null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "atomId")

  /**
   * Same element type as stringAdapter, but shared by every optional string property, whose
   * results are stored even when null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val genreListAdapter: JsonAdapter<List<GenreListDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GenreListDto::class.java), emptySet(), "genreList")

  private val imagesAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "images")

  private val channelAdapter: JsonAdapter<ChannelDto> = moshi.adapter(ChannelDto::class.java,
      emptySet(), "channel")

  private val durationAdapter: JsonAdapter<DurationDto> = moshi.adapter(DurationDto::class.java,
      emptySet(), "duration")

  private val formatsAdapter: JsonAdapter<FormatsDto> = moshi.adapter(FormatsDto::class.java,
      emptySet(), "formats")

  private val placementTagsAdapter: JsonAdapter<List<PlacementTagsDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlacementTagsDto::class.java),
      emptySet(), "placementTags")

  /**
   * Shared by contentSegments and privacyRestrictions, since both are plain string lists.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentSegments")

  private val advisoryAdapter: JsonAdapter<List<AdvisoryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
      emptySet(), "advisory")

  private val ageRatingAdapter: JsonAdapter<AgeRatingDto> = moshi.adapter(AgeRatingDto::class.java,
      emptySet(), "ageRating")

  private val badgingAdapter: JsonAdapter<BadgingDto> = moshi.adapter(BadgingDto::class.java,
      emptySet(), "badging")

  /**
   * Requested as the boxed type so that isKidsContent, held as a nullable Boolean, can carry a
   * JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isKidsContent")

  private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto> =
      moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

  /**
   * All properties start as null locals. If a key appears twice, the later value overwrites the
   * earlier one.
   */
  public override fun fromJson(reader: JsonReader): ShortFormDto {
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
    var providerVariantId: String? = null
    var placementTags: List<PlacementTagsDto>? = null
    var contentSegments: List<String>? = null
    var privacyRestrictions: List<String>? = null
    var advisory: List<AdvisoryDto>? = null
    var ageRating: AgeRatingDto? = null
    var badging: BadgingDto? = null
    var isKidsContent: Boolean? = null
    var runtime: String? = null
    var assetCampaign: AssetSponsorDto? = null
    var boundId: String? = null
    var unboundId: String? = null
    // Rejects input whose next token is not an object start, before any property is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the table index for a known key, or -1 for any other key.
      when (reader.selectName(options)) {
        // A required value that is present but null fails here at once, naming both the property
        // and its JSON key. An absent value is caught only after the whole object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("atomId", "id",
            reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
            reader)

        2 -> title = nullableStringAdapter.fromJson(reader)

        3 -> slug = nullableStringAdapter.fromJson(reader)

        4 -> classification = nullableStringAdapter.fromJson(reader)

        5 -> genreList = genreListAdapter.fromJson(reader)

        6 -> sectionNavigation = nullableStringAdapter.fromJson(reader)

        // images is a required list; an empty array is accepted, and only null or absence fails.
        7 -> images = imagesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images", "images",
            reader)

        8 -> ottCertificate = nullableStringAdapter.fromJson(reader)

        9 -> synopsisShort = nullableStringAdapter.fromJson(reader)

        10 -> synopsisLong = nullableStringAdapter.fromJson(reader)

        11 -> channel = channelAdapter.fromJson(reader)

        12 -> duration = durationAdapter.fromJson(reader)

        13 -> formats = formatsAdapter.fromJson(reader)

        14 -> programmeUuid = nullableStringAdapter.fromJson(reader)

        15 -> seriesUuid = nullableStringAdapter.fromJson(reader)

        // providerVariantId is the only required property outside the first two keys, so it gets
        // the same explicit-null check.
        16 -> providerVariantId = stringAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("providerVariantId", "providerVariantId", reader)

        17 -> placementTags = placementTagsAdapter.fromJson(reader)

        18 -> contentSegments = stringListAdapter.fromJson(reader)

        19 -> privacyRestrictions = stringListAdapter.fromJson(reader)

        20 -> advisory = advisoryAdapter.fromJson(reader)

        21 -> ageRating = ageRatingAdapter.fromJson(reader)

        22 -> badging = badgingAdapter.fromJson(reader)

        23 -> isKidsContent = booleanAdapter.fromJson(reader)

        24 -> runtime = nullableStringAdapter.fromJson(reader)

        25 -> assetCampaign = assetCampaignAdapter.fromJson(reader)

        26 -> boundId = nullableStringAdapter.fromJson(reader)

        27 -> unboundId = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName drops the unknown key and skipValue drops its whole
          // value, nested objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before validation, so the missing-property errors below report
    // the reader's position after this object.
    reader.endObject()
    // Example: {"id":"a","type":"b","images":[],"providerVariantId":"p","extra":1} yields a DTO
    // whose atomId is "a" and whose other properties are null, with "extra" skipped. Dropping
    // "images" from that input throws a missing-property error for images here.
    return ShortFormDto(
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
        providerVariantId = providerVariantId ?: throw MoshiUtil.missingProperty("providerVariantId",
            "providerVariantId", reader),
        placementTags = placementTags,
        contentSegments = contentSegments,
        privacyRestrictions = privacyRestrictions,
        advisory = advisory,
        ageRating = ageRating,
        badging = badging,
        isKidsContent = isKidsContent,
        runtime = runtime,
        assetCampaign = assetCampaign,
        boundId = boundId,
        unboundId = unboundId
    )
  }

  /**
   * A null DTO is refused with an exception, because nullable writing needs a null-safe wrapper
   * around this adapter.
   */
  public override fun toJson(writer: JsonWriter, `value`: ShortFormDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included. Unless the writer is set to serialize nulls,
    // Moshi drops a name whose value is null.
    writer.beginObject()
    // The atomId property goes out under the key "id", matching index 0 in the name table.
    writer.name("id")
    stringAdapter.toJson(writer, value.atomId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("classification")
    nullableStringAdapter.toJson(writer, value.classification)
    writer.name("genreList")
    genreListAdapter.toJson(writer, value.genreList)
    writer.name("sectionNavigation")
    nullableStringAdapter.toJson(writer, value.sectionNavigation)
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("ottCertificate")
    nullableStringAdapter.toJson(writer, value.ottCertificate)
    writer.name("synopsisShort")
    nullableStringAdapter.toJson(writer, value.synopsisShort)
    writer.name("synopsisLong")
    nullableStringAdapter.toJson(writer, value.synopsisLong)
    writer.name("channel")
    channelAdapter.toJson(writer, value.channel)
    writer.name("duration")
    durationAdapter.toJson(writer, value.duration)
    writer.name("formats")
    formatsAdapter.toJson(writer, value.formats)
    writer.name("programmeUuid")
    nullableStringAdapter.toJson(writer, value.programmeUuid)
    writer.name("seriesUuid")
    nullableStringAdapter.toJson(writer, value.seriesUuid)
    writer.name("providerVariantId")
    stringAdapter.toJson(writer, value.providerVariantId)
    writer.name("placementTags")
    placementTagsAdapter.toJson(writer, value.placementTags)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value.contentSegments)
    writer.name("privacyRestrictions")
    stringListAdapter.toJson(writer, value.privacyRestrictions)
    writer.name("advisory")
    advisoryAdapter.toJson(writer, value.advisory)
    writer.name("ageRating")
    ageRatingAdapter.toJson(writer, value.ageRating)
    writer.name("badging")
    badgingAdapter.toJson(writer, value.badging)
    writer.name("isKidsContent")
    booleanAdapter.toJson(writer, value.isKidsContent)
    writer.name("runtime")
    nullableStringAdapter.toJson(writer, value.runtime)
    writer.name("assetCampaign")
    assetCampaignAdapter.toJson(writer, value.assetCampaign)
    writer.name("boundId")
    nullableStringAdapter.toJson(writer, value.boundId)
    writer.name("unboundId")
    nullableStringAdapter.toJson(writer, value.unboundId)
    writer.endObject()
  }

  /**
   * The capacity of 34 is exactly the length of the label built below.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShortFormDto").append(')')
    }
}
