/*
 * Converts a MenuItemDto.GroupDto to and from a JSON object with the keys id, type, attributes and
 * relationships. fromJson reads the keys in any order into local variables and builds the DTO only
 * after the object closes. id and type are required strings; attributes and relationships may be
 * absent or null. toJson writes all four names in a fixed order.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuItemDto_GroupDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemDto.GroupDto>() {
    /**
     * selectName returns the position of a name in this list, so the cases 0 to 3 below must
     * follow this order.
     */
    private val options = JsonReader.Options.of("id", "type", "attributes", "relationships")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val attributesAdapter: JsonAdapter<AttributesDto> =
      moshi.adapter(AttributesDto::class.java, emptySet(), "attributes")
  private val relationshipsAdapter: JsonAdapter<RelationshipsDto> =
      moshi.adapter(RelationshipsDto::class.java, emptySet(), "relationships")

  override fun fromJson(reader: JsonReader): MenuItemDto.GroupDto {
    var id: String? = null
    var type: String? = null
    var attributes: AttributesDto? = null
    var relationships: RelationshipsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here straight away; a repeated key overwrites the earlier
        // value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> attributes = attributesAdapter.fromJson(reader)
        3 -> relationships = relationshipsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An id or type that never appeared is reported only here, after endObject.
    return MenuItemDto.GroupDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        attributes = attributes,
        relationships = relationships
    )
  }

  override fun toJson(writer: JsonWriter, value: MenuItemDto.GroupDto?) {
    // A null argument always throws here. To write null, wrap the adapter with nullSafe(), as the
    // message says.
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
   * Capacity 42 is 21 characters for the prefix, 20 for MenuItemDto.GroupDto and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MenuItemDto.GroupDto").append(')') }
}
