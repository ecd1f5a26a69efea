/*
 * Maps a menu JSON object to MenuDto, where "id" is a required non-null string and "items" is an
 * optional list of MenuDto.MenuItemDto elements. The list is decoded by whatever adapter Moshi
 * provides for that element type.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class MenuDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MenuDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "items")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val itemsAdapter: JsonAdapter<List<MenuDto.MenuItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuDto.MenuItemDto::class.java),
      emptySet(), "items")

  public override fun fromJson(reader: JsonReader): MenuDto {
    var id: String? = null
    var items: List<MenuDto.MenuItemDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          // There is no null check here, so a JSON null and an absent "items" key both leave items
          // as null, which MenuDto accepts.
          items = itemsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenuDto(
        id = id ?: throw missingProperty("id", "id", reader),
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenuDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("items")
    // A null list is handed to the nullable adapter. Whether the "items" key then appears as null
    // or is dropped depends on the writer's serializeNulls setting.
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("MenuDto").append(')')
  }
}
