/*
 * Reads and writes GroupDto as a JSON object with twelve keys, passing each value to an adapter
 * fetched from Moshi once, at construction. fromJson gathers values into locals while scanning
 * keys in any order. It builds the DTO only after the object ends. id and type are required: an
 * explicit JSON null for either fails at once, and an absent key fails at construction.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.Section
import com.dortano.backend.sections.dto.ContentItem
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for generated class [GroupDto]
 */
class GroupDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GroupDto>() {

  /**
   * Positions in this list are the indices that the when in fromJson branches on, so reordering or
   * inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type",
      "title",
      "slug",
      "hero",
      "sectionNavigation",
      "segmentId",
      "segmentName",
      "renderHint",
      "rails",
      "pinned",
      "links")

  private val idAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<ContentType> =
      moshi.adapter(ContentType::class.java, emptySet(), "type")

  /**
   * Shared by title, slug, sectionNavigation, segmentId and segmentName, which are all nullable
   * strings.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val sectionHeroDtoAdapter: JsonAdapter<ContentItem?> =
      moshi.adapter(ContentItem::class.java, emptySet(), "hero")

  private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  /**
   * Each rails element is read and written through the adapter Moshi resolves for the Section
   * type, not through this class.
   */
  private val nullableListOfSectionAdapter: JsonAdapter<List<Section>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Section::class.java), emptySet(), "rails")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null for pinned is kept as null instead
   * of failing as a primitive would.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

  private val sectionsLinksDtoAdapter: JsonAdapter<SectionsLinksDto?> =
      moshi.adapter(SectionsLinksDto::class.java, emptySet(), "links")

  override fun fromJson(reader: JsonReader): GroupDto {
    reader.beginObject()

    var id: String? = null
    var type: ContentType? = null
    var title: String? = null
    var slug: String? = null
    var hero: ContentItem? = null
    var sectionNavigation: String? = null
    var segmentId: String? = null
    var segmentName: String? = null
    var renderHint: RenderHintDto? = null
    var rails: List<Section>? = null
    var pinned: Boolean? = null
    var links: SectionsLinksDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here with unexpectedNull. An absent id is caught only after
        // the loop, by missingProperty, so the two cases give different errors.
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw MoshiUtil.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw MoshiUtil.unexpectedNull("type", "type", reader)
          }
        }
        2 -> title = stringAdapter.fromJson(reader)
        3 -> slug = stringAdapter.fromJson(reader)
        4 -> hero = sectionHeroDtoAdapter.fromJson(reader)
        5 -> sectionNavigation = stringAdapter.fromJson(reader)
        6 -> segmentId = stringAdapter.fromJson(reader)
        7 -> segmentName = stringAdapter.fromJson(reader)
        8 -> renderHint = renderHintDtoAdapter.fromJson(reader)
        9 -> rails = nullableListOfSectionAdapter.fromJson(reader)
        10 -> pinned = booleanAdapter.fromJson(reader)
        11 -> links = sectionsLinksDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown key's whole value, including any nested objects or arrays, so the
          // reader stays aligned for the next key.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks, so a missing id or type is reported only after
    // the entire object has been consumed.
    reader.endObject()

    return GroupDto(
      id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
      type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
      title = title,
      slug = slug,
      hero = hero,
      sectionNavigation = sectionNavigation,
      segmentId = segmentId,
      segmentName = segmentName,
      renderHint = renderHint,
      rails = rails,
      pinned = pinned,
      links = links
    )
  }

  /**
   * Null DTOs are refused, and a caller that must write null wraps this adapter with nullSafe().
   * Null optional fields are handed to their adapters, and whether their keys appear depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GroupDto?) {
    if (value_ == null) {
      throw NullPointerException( """value_ was null! Wrap in .nullSafe() to write nullable values.""" )
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("hero")
    sectionHeroDtoAdapter.toJson(writer, value_.hero)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("segmentId")
    stringAdapter.toJson(writer, value_.segmentId)
    writer.name("segmentName")
    stringAdapter.toJson(writer, value_.segmentName)
    writer.name("renderHint")
    renderHintDtoAdapter.toJson(writer, value_.renderHint)
    writer.name("rails")
    nullableListOfSectionAdapter.toJson(writer, value_.rails)
    writer.name("pinned")
    booleanAdapter.toJson(writer, value_.pinned)
    writer.name("links")
    sectionsLinksDtoAdapter.toJson(writer, value_.links)
    writer.endObject()
  }

  /**
   * Capacity 30 fits "GeneratedJsonAdapter(GroupDto)" exactly: 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GroupDto").append(')')
  }
}
