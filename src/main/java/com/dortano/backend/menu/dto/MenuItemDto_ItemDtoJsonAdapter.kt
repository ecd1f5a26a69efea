/*
 * Reads and writes a MenuItemDto.ItemDto as a JSON object with id, type, attributes and
 * relationships, using the same shape as the group adapter. The String, AttributesDto and
 * RelationshipsDto adapters are looked up once from the Moshi instance and reused for every call.
 * id and type must be present and non-null; the other two fields keep whatever null the input
 * gives them.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuItemDto_ItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemDto.ItemDto>() {
    /**
     * The cases 0 to 3 in fromJson map to these names by position.
     */
    private val options = JsonReader.Options.of("id", "type", "attributes", "relationships")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val attributesAdapter: JsonAdapter<AttributesDto> =
      moshi.adapter(AttributesDto::class.java, emptySet(), "attributes")
  private val relationshipsAdapter: JsonAdapter<RelationshipsDto> =
      moshi.adapter(RelationshipsDto::class.java, emptySet(), "relationships")

  override fun fromJson(reader: JsonReader): MenuItemDto.ItemDto {
    var id: String? = null
    var type: String? = null
    var attributes: AttributesDto? = null
    var relationships: RelationshipsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // One String adapter serves both id and type. Its null result, meaning a JSON null, is
        // turned into an error.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        // Both a missing key and an explicit null leave attributes null.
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
    // missingProperty throws here if either required key never appeared.
    return MenuItemDto.ItemDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        attributes = attributes,
        relationships = relationships
    )
  }

  override fun toJson(writer: JsonWriter, value: MenuItemDto.ItemDto?) {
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
   * 21 + 19 + 1 = 41, the exact length of the returned string.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MenuItemDto.ItemDto").append(')') }
}
