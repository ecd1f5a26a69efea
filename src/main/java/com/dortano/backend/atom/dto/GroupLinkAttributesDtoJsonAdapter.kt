/*
 * Converts GroupLinkAttributesDto to and from a flat JSON object with Moshi, using twenty-eight
 * keys. The constructor obtains one delegate adapter per value type from the given Moshi, and
 * every property of that type shares it. fromJson reads keys in any order, resolves each to an
 * index through the options table and dispatches it to the matching delegate, then builds the DTO
 * once the object closes. toJson writes the same key strings back in table order. As a result,
 * reading and writing agree on every key name.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

public class GroupLinkAttributesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GroupLinkAttributesDto>() {
  /**
   * The when branches in fromJson are tied to these positions: "catalogueType" is 0 and
   * "versionName" is 27. Adding or moving a key means renumbering every branch after it, or values
   * land in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("catalogueType", "childNodeTypes",
      "collectionId", "colorDominant", "colorSecondary", "colorUnfocus", "contentSegments",
      "createdDate", "description", "endpointOverride", "externalUrl", "images", "imageUrl",
      "linkId", "linkIdRank", "linkIdTotal", "linkInfo", "maxItems", "orientation", "promotedItem",
      "renderHint", "sectionNavigation", "slug", "tagline", "tileImageUrl", "title", "uri",
      "versionName")

  /**
   * Serves eighteen String properties, so any change to how strings are read affects all of them
   * at once.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "catalogueType")

  /**
   * Shared by childNodeTypes and contentSegments, both lists of strings.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childNodeTypes")

  /**
   * Looked up with the InstantEpochMillis qualifier, so createdDate goes through whichever Instant
   * adapter is registered for that annotation, on both read and write.
   */
  private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      setOf(InstantEpochMillis()), "createdDate")

  private val imageDtoListAdapter: JsonAdapter<List<ImageDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "images")

  /**
   * The boxed java.lang.Integer type allows null. One adapter serves linkIdRank, linkIdTotal and
   * maxItems. A number with a fractional part, such as 1.5, or one beyond Int range, such as
   * 3000000000 (above 2147483647), fails the read instead of being rounded or truncated.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "linkIdRank")

  /**
   * Nested object adapter for linkInfo; its own key rules come from whatever adapter Moshi holds
   * for LinkInfoDto.
   */
  private val linkInfoDtoAdapter: JsonAdapter<LinkInfoDto?> = moshi.adapter(LinkInfoDto::class.java,
      emptySet(), "linkInfo")

  /**
   * Boxed Boolean so promotedItem can be absent; only this one property uses it.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "promotedItem")

  /**
   * Nested adapter for renderHint, resolved from the same Moshi instance so both DTO adapters
   * share whatever RenderHintDto handling is registered there.
   */
  private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  /**
   * All twenty-eight locals start as null, so a key missing from the input leaves its property
   * null in the result. No property is required, and an empty object {} yields a DTO with every
   * property null.
   */
  public override fun fromJson(reader: JsonReader): GroupLinkAttributesDto {
    var catalogueType: String? = null
    var childNodeTypes: List<String>? = null
    var collectionId: String? = null
    var colorDominant: String? = null
    var colorSecondary: String? = null
    var colorUnfocus: String? = null
    var contentSegments: List<String>? = null
    var createdDate: Instant? = null
    var description: String? = null
    var endpointOverride: String? = null
    var externalUrl: String? = null
    var images: List<ImageDto>? = null
    var imageUrl: String? = null
    var linkId: String? = null
    var linkIdRank: Int? = null
    var linkIdTotal: Int? = null
    var linkInfo: LinkInfoDto? = null
    var maxItems: Int? = null
    var orientation: String? = null
    var promotedItem: Boolean? = null
    var renderHint: RenderHintDto? = null
    var sectionNavigation: String? = null
    var slug: String? = null
    var tagline: String? = null
    var tileImageUrl: String? = null
    var title: String? = null
    var uri: String? = null
    var versionName: String? = null
    reader.beginObject()
    // Traced example: {"linkIdRank":2,"extra":[1],"title":"x"} selects index 14 and stores 2,
    // skips "extra" and its array, selects index 25 and stores "x". Every other property stays
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> catalogueType = stringAdapter.fromJson(reader)
        1 -> childNodeTypes = stringListAdapter.fromJson(reader)
        2 -> collectionId = stringAdapter.fromJson(reader)
        3 -> colorDominant = stringAdapter.fromJson(reader)
        4 -> colorSecondary = stringAdapter.fromJson(reader)
        5 -> colorUnfocus = stringAdapter.fromJson(reader)
        6 -> contentSegments = stringListAdapter.fromJson(reader)
        7 -> createdDate = instantAdapter.fromJson(reader)
        8 -> description = stringAdapter.fromJson(reader)
        9 -> endpointOverride = stringAdapter.fromJson(reader)
        10 -> externalUrl = stringAdapter.fromJson(reader)
        11 -> images = imageDtoListAdapter.fromJson(reader)
        12 -> imageUrl = stringAdapter.fromJson(reader)
        13 -> linkId = stringAdapter.fromJson(reader)
        14 -> linkIdRank = integerAdapter.fromJson(reader)
        15 -> linkIdTotal = integerAdapter.fromJson(reader)
        16 -> linkInfo = linkInfoDtoAdapter.fromJson(reader)
        17 -> maxItems = integerAdapter.fromJson(reader)
        18 -> orientation = stringAdapter.fromJson(reader)
        19 -> promotedItem = booleanAdapter.fromJson(reader)
        20 -> renderHint = renderHintDtoAdapter.fromJson(reader)
        21 -> sectionNavigation = stringAdapter.fromJson(reader)
        22 -> slug = stringAdapter.fromJson(reader)
        23 -> tagline = stringAdapter.fromJson(reader)
        24 -> tileImageUrl = stringAdapter.fromJson(reader)
        25 -> title = stringAdapter.fromJson(reader)
        26 -> uri = stringAdapter.fromJson(reader)
        27 -> versionName = stringAdapter.fromJson(reader)
        else -> {
          // An unmatched name is still pending after selectName returns -1, so skipName consumes
          // it first and skipValue then discards the whole value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required to consume the closing brace; without it the caller's reader would stay inside this
    // object.
    reader.endObject()
    return GroupLinkAttributesDto(
      catalogueType = catalogueType,
      childNodeTypes = childNodeTypes,
      collectionId = collectionId,
      colorDominant = colorDominant,
      colorSecondary = colorSecondary,
      colorUnfocus = colorUnfocus,
      contentSegments = contentSegments,
      createdDate = createdDate,
      description = description,
      endpointOverride = endpointOverride,
      externalUrl = externalUrl,
      images = images,
      imageUrl = imageUrl,
      linkId = linkId,
      linkIdRank = linkIdRank,
      linkIdTotal = linkIdTotal,
      linkInfo = linkInfo,
      maxItems = maxItems,
      orientation = orientation,
      promotedItem = promotedItem,
      renderHint = renderHint,
      sectionNavigation = sectionNavigation,
      slug = slug,
      tagline = tagline,
      tileImageUrl = tileImageUrl,
      title = title,
      uri = uri,
      versionName = versionName,
    )
  }

  /**
   * Emits keys in options order, one delegate call per property, including null ones. Whether a
   * null property's key appears in the output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: GroupLinkAttributesDto?) {
    // Only a non-null DTO is accepted; writing a null one needs the nullSafe() wrapper named in
    // the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("catalogueType")
    stringAdapter.toJson(writer, value_.catalogueType)
    writer.name("childNodeTypes")
    stringListAdapter.toJson(writer, value_.childNodeTypes)
    writer.name("collectionId")
    stringAdapter.toJson(writer, value_.collectionId)
    writer.name("colorDominant")
    stringAdapter.toJson(writer, value_.colorDominant)
    writer.name("colorSecondary")
    stringAdapter.toJson(writer, value_.colorSecondary)
    writer.name("colorUnfocus")
    stringAdapter.toJson(writer, value_.colorUnfocus)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value_.contentSegments)
    writer.name("createdDate")
    instantAdapter.toJson(writer, value_.createdDate)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("endpointOverride")
    stringAdapter.toJson(writer, value_.endpointOverride)
    writer.name("externalUrl")
    stringAdapter.toJson(writer, value_.externalUrl)
    writer.name("images")
    imageDtoListAdapter.toJson(writer, value_.images)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("linkId")
    stringAdapter.toJson(writer, value_.linkId)
    writer.name("linkIdRank")
    integerAdapter.toJson(writer, value_.linkIdRank)
    writer.name("linkIdTotal")
    integerAdapter.toJson(writer, value_.linkIdTotal)
    writer.name("linkInfo")
    linkInfoDtoAdapter.toJson(writer, value_.linkInfo)
    writer.name("maxItems")
    integerAdapter.toJson(writer, value_.maxItems)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("promotedItem")
    booleanAdapter.toJson(writer, value_.promotedItem)
    writer.name("renderHint")
    renderHintDtoAdapter.toJson(writer, value_.renderHint)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("tagline")
    stringAdapter.toJson(writer, value_.tagline)
    writer.name("tileImageUrl")
    stringAdapter.toJson(writer, value_.tileImageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("versionName")
    stringAdapter.toJson(writer, value_.versionName)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the exact result length: a 21-character prefix, a 22-character type name
   * and the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GroupLinkAttributesDto").append(')')
  }
}
