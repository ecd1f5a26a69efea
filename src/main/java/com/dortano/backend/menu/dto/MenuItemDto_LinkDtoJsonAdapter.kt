/*
 * Converts MenuItemDto.LinkDto to and from JSON with the keys id, type, attributes and
 * relationships. Parsing collects the values into nullable locals, checks the required id and type
 * after the object closes, and passes attributes and relationships through as they are. Writing
 * emits the four names in a fixed order, whatever order the input used.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuItemDto_LinkDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemDto.LinkDto>() {
    /**
     * The indices from selectName follow this order: id 0, type 1, attributes 2, relationships 3.
     */
    private val options = JsonReader.Options.of("id", "type", "attributes", "relationships")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val attributesAdapter: JsonAdapter<AttributesDto> =
      moshi.adapter(AttributesDto::class.java, emptySet(), "attributes")
  private val relationshipsAdapter: JsonAdapter<RelationshipsDto> =
      moshi.adapter(RelationshipsDto::class.java, emptySet(), "relationships")

  override fun fromJson(reader: JsonReader): MenuItemDto.LinkDto {
    var id: String? = null
    var type: String? = null
    var attributes: AttributesDto? = null
    var relationships: RelationshipsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id is rejected here rather than at construction.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> attributes = attributesAdapter.fromJson(reader)
        // No null check is made here; relationships may stay null.
        3 -> relationships = relationshipsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or type fails only here, after the whole object has been consumed.
    return MenuItemDto.LinkDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        attributes = attributes,
        relationships = relationships
    )
  }

  override fun toJson(writer: JsonWriter, value: MenuItemDto.LinkDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.name("relationships")
    relationshipsAdapter.toJson(writer, value.relationships)
    writer.endObject()
  }

  /**
   * 41 is 21 for the prefix, 19 for MenuItemDto.LinkDto and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MenuItemDto.LinkDto").append(')') }
}
