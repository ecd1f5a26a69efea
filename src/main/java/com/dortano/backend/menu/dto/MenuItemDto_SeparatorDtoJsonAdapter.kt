/*
 * Reads and writes a MenuItemDto.SeparatorDto as a JSON object that holds only id and type, both
 * required strings. fromJson skips every other key, so any attributes or relationships in the
 * input are dropped. toJson writes just the two names.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuItemDto_SeparatorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemDto.SeparatorDto>() {
    /**
     * Index 0 is id and index 1 is type in the selectName switch below.
     */
    private val options = JsonReader.Options.of("id", "type")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): MenuItemDto.SeparatorDto {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        // A JSON null is rejected here; a later duplicate key replaces the earlier value.
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key never appeared, missingProperty throws here.
    return MenuItemDto.SeparatorDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MenuItemDto.SeparatorDto?) {
    // Null input throws; writing null requires nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 46 is 21 + 24 + 1, the exact length of the returned string.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MenuItemDto.SeparatorDto").append(')') }
}
