/*
 * Converts GroupAttributesDto to and from a JSON object with Moshi, using one key per property.
 * The constructor asks the given Moshi for one delegate adapter per value type. Both fromJson and
 * toJson pass each property to the delegate for its type, so one String adapter serves every
 * string property and one Boolean adapter serves all three flags. Reading accepts keys in any
 * order and matches each against the options table by position, building the DTO only after the
 * closing brace. Writing emits every key in the table's order.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

public class GroupAttributesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GroupAttributesDto>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this exact order; inserting a key shifts every later index. The flag is keyed as lowercase
   * "herobanner" both here and in toJson, so an incoming "heroBanner" key does not match and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alias", "channel",
      "childNodeTypes", "color", "createdDate", "description", "groupId", "herobanner", "images",
      "imageUrl", "locked", "name", "renderHint", "sectionNavigation", "slug", "subGroup", "title")

  /**
   * Shared by all nine String properties, both for reading and writing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "alias")

  private val channelDtoAdapter: JsonAdapter<ChannelDto?> = moshi.adapter(ChannelDto::class.java,
      emptySet(), "channel")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childNodeTypes")

  /**
   * The InstantEpochMillis qualifier makes Moshi return the Instant adapter registered for that
   * annotation rather than any unqualified Instant adapter, and createdDate uses it in both
   * directions.
   */
  private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      setOf(InstantEpochMillis()), "createdDate")

  /**
   * javaObjectType requests the boxed java.lang.Boolean, so the value may be null; the same
   * adapter handles heroBanner, locked and subGroup.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "heroBanner")

  private val imageDtoListAdapter: JsonAdapter<List<ImageDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "images")

  private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  /**
   * Each property starts as null and stays null unless its key appears. A repeated key overwrites
   * the earlier value, so {"slug":"a","slug":"b"} yields slug "b".
   */
  public override fun fromJson(reader: JsonReader): GroupAttributesDto {
    var alias: String? = null
    var channel: ChannelDto? = null
    var childNodeTypes: List<String>? = null
    var color: String? = null
    var createdDate: Instant? = null
    var description: String? = null
    var groupId: String? = null
    var heroBanner: Boolean? = null
    var images: List<ImageDto>? = null
    var imageUrl: String? = null
    var locked: Boolean? = null
    var name: String? = null
    var renderHint: RenderHintDto? = null
    var sectionNavigation: String? = null
    var slug: String? = null
    var subGroup: Boolean? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alias = stringAdapter.fromJson(reader)
        1 -> channel = channelDtoAdapter.fromJson(reader)
        2 -> childNodeTypes = stringListAdapter.fromJson(reader)
        3 -> color = stringAdapter.fromJson(reader)
        4 -> createdDate = instantAdapter.fromJson(reader)
        5 -> description = stringAdapter.fromJson(reader)
        6 -> groupId = stringAdapter.fromJson(reader)
        7 -> heroBanner = booleanAdapter.fromJson(reader)
        8 -> images = imageDtoListAdapter.fromJson(reader)
        9 -> imageUrl = stringAdapter.fromJson(reader)
        10 -> locked = booleanAdapter.fromJson(reader)
        11 -> name = stringAdapter.fromJson(reader)
        12 -> renderHint = renderHintDtoAdapter.fromJson(reader)
        13 -> sectionNavigation = stringAdapter.fromJson(reader)
        14 -> slug = stringAdapter.fromJson(reader)
        15 -> subGroup = booleanAdapter.fromJson(reader)
        16 -> title = stringAdapter.fromJson(reader)
        else -> {
          // selectName returns -1 for a key not in options and leaves that name unread, so the
          // name must be skipped before its value. This lets unknown keys, even with nested
          // objects or arrays as values, pass without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is left positioned after this object.
    reader.endObject()
    return GroupAttributesDto(
      alias = alias,
      channel = channel,
      childNodeTypes = childNodeTypes,
      color = color,
      createdDate = createdDate,
      description = description,
      groupId = groupId,
      heroBanner = heroBanner,
      images = images,
      imageUrl = imageUrl,
      locked = locked,
      name = name,
      renderHint = renderHint,
      sectionNavigation = sectionNavigation,
      slug = slug,
      subGroup = subGroup,
      title = title,
    )
  }

  /**
   * Writes all seventeen keys whether or not the property is null; null properties are still
   * handed to their delegates, and whether such a key then appears in the output depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: GroupAttributesDto?) {
    // A null DTO is rejected instead of being written as JSON null; callers that need null output
    // wrap this adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("channel")
    channelDtoAdapter.toJson(writer, value_.channel)
    writer.name("childNodeTypes")
    stringListAdapter.toJson(writer, value_.childNodeTypes)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("createdDate")
    instantAdapter.toJson(writer, value_.createdDate)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("herobanner")
    booleanAdapter.toJson(writer, value_.heroBanner)
    writer.name("images")
    imageDtoListAdapter.toJson(writer, value_.images)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("locked")
    booleanAdapter.toJson(writer, value_.locked)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("renderHint")
    renderHintDtoAdapter.toJson(writer, value_.renderHint)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("subGroup")
    booleanAdapter.toJson(writer, value_.subGroup)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The capacity of 40 equals the result's length: 21 characters of prefix, 18 of type name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GroupAttributesDto").append(')')
  }
}
