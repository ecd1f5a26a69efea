/*
 * Reads and writes a MenuDto.MenuItemDto.SeparatorDto, which carries only an id and a type.
 * fromJson loops over the object's names, keeps the two it knows and skips the rest, and tracks in
 * mask0 whether "type" was seen. It then builds the object either directly or through a cached
 * reflective constructor that lets the class supply the default for an absent type. toJson writes
 * both fields.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class MenuDto_MenuItemDto_SeparatorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuDto.MenuItemDto.SeparatorDto>() {
  /**
   * Index 0 is "id" and 1 is "type"; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val typeAdapter:
      JsonAdapter<MenuDto.MenuItemDto.MenuItemType> = moshi.adapter<MenuDto.MenuItemDto.MenuItemType>(MenuDto.MenuItemDto.MenuItemType::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<MenuDto.MenuItemDto.SeparatorDto>? = null

  public override fun fromJson(reader: JsonReader): MenuDto.MenuItemDto.SeparatorDto? {
    var id: String? = null
    var type: MenuDto.MenuItemDto.MenuItemType? = null
    // -1 sets every bit, meaning use every default; reading type clears bit 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or type throws immediately, while an id that never appears throws
        // missingProperty after the object ends.
        0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          // Clear bit 1: "type" was read, so its default is not needed.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when type was read, since that clears the single tracked bit, so the cast
    // below is on a stored non-null value.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every parameter with a default was read, so call the constructor directly.
      return MenuDto.MenuItemDto.SeparatorDto(
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          type = type as MenuDto.MenuItemDto.MenuItemType
      )
    }
    // Otherwise go through the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<MenuDto.MenuItemDto.SeparatorDto> = this.constructorRef
        ?: MenuDto.MenuItemDto.SeparatorDto::class.java.getDeclaredConstructor(String::class.java,
            MenuDto.MenuItemDto.MenuItemType::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached when type was absent: mask0 is still -1, so bit 1 tells the constructor to use the
    // default for type in place of the null passed.
    return localConstructor.newInstance(
        id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type,
        mask0,
        null
    )
  }

  /**
   * A null value_ is rejected instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: MenuDto.MenuItemDto.SeparatorDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MenuDto.MenuItemDto.SeparatorDto").append(')') }
}
