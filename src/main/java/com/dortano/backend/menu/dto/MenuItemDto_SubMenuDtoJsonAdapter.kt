/*
 * Converts MenuItemDto.SubMenuDto to and from a JSON object with id, type, attributes and
 * relationships. Values are collected during one pass over the object, and the DTO is built after
 * endObject, which is where absent required keys are detected. attributes and relationships are
 * optional and are stored without null checks. Output always lists the four names in the same
 * order.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuItemDto_SubMenuDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemDto.SubMenuDto>() {
    /**
     * The order here defines the case numbers 0 to 3 in fromJson.
     */
    private val options = JsonReader.Options.of("id", "type", "attributes", "relationships")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val attributesAdapter: JsonAdapter<AttributesDto> =
      moshi.adapter(AttributesDto::class.java, emptySet(), "attributes")
  private val relationshipsAdapter: JsonAdapter<RelationshipsDto> =
      moshi.adapter(RelationshipsDto::class.java, emptySet(), "relationships")

  override fun fromJson(reader: JsonReader): MenuItemDto.SubMenuDto {
    var id: String? = null
    var type: String? = null
    var attributes: AttributesDto? = null
    var relationships: RelationshipsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the required id throws at once with unexpectedNull.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> attributes = attributesAdapter.fromJson(reader)
        // Nested relationships are parsed wholly by the RelationshipsDto adapter before the loop
        // moves on.
        3 -> relationships = relationshipsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent id or type throws missingProperty here.
    return MenuItemDto.SubMenuDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        attributes = attributes,
        relationships = relationships
    )
  }

  override fun toJson(writer: JsonWriter, value: MenuItemDto.SubMenuDto?) {
    // Throws for null instead of writing JSON null; nullSafe() is the wrapper for nullable values.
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
   * 44 = 21 for the prefix + 22 for MenuItemDto.SubMenuDto + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MenuItemDto.SubMenuDto").append(')') }
}
