/*
 * Decodes and encodes MenuDto.MenuItemDto.GroupDto. Its "id" is required, "type" is non-null but
 * may be omitted from the JSON, and "alias", "defaultChildId" and "items" are nullable. fromJson
 * collects keys into locals and records in defaultsMask whether "type" was read. If it was, the
 * ordinary constructor is called. Otherwise the synthetic defaults constructor is found once by
 * reflection, cached and invoked, so the class's own default for type applies. toJson writes all
 * five keys in declaration order.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class MenuDto_MenuItemDto_GroupDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MenuDto.MenuItemDto.GroupDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "alias",
      "defaultChildId", "items")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<MenuDto.MenuItemDto.MenuItemType> =
      moshi.adapter(MenuDto.MenuItemDto.MenuItemType::class.java, emptySet(), "type")

  /**
   * This single nullable String adapter serves both alias and defaultChildId.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alias")

  private val itemsAdapter: JsonAdapter<List<MenuDto.MenuItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuDto.MenuItemDto::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<MenuDto.MenuItemDto.GroupDto>? = null

  public override fun fromJson(reader: JsonReader): MenuDto.MenuItemDto.GroupDto {
    var id: String? = null
    var type: MenuDto.MenuItemDto.MenuItemType? = null
    var alias: String? = null
    var defaultChildId: String? = null
    var items: List<MenuDto.MenuItemDto>? = null
    // Bit 1 cleared means "type" was read and its default must not be applied
    var defaultsMask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          // -3 is -1 with the value-2 bit cleared, giving binary ...11111101. Bit 1 stands for the
          // second constructor parameter, type, so the parsed value is kept instead of the
          // default.
          defaultsMask = -3
        }
        2 -> alias = stringAdapter.fromJson(reader)
        3 -> defaultChildId = stringAdapter.fromJson(reader)
        4 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cast below cannot fail, because -3 is only assigned right after a non-null type has been
    // stored.
    if (defaultsMask == -3) {
      return MenuDto.MenuItemDto.GroupDto(
          id = id ?: throw missingProperty("id", "id", reader),
          type = type as MenuDto.MenuItemDto.MenuItemType,
          alias = alias,
          defaultChildId = defaultChildId,
          items = items
      )
    }
    // Invoke the synthetic defaults constructor so the missing "type" gets its default
    val localConstructor: Constructor<MenuDto.MenuItemDto.GroupDto> = this.constructorRef
        ?: MenuDto.MenuItemDto.GroupDto::class.java.getDeclaredConstructor(String::class.java,
        MenuDto.MenuItemDto.MenuItemType::class.java, String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the parameter order of the getDeclaredConstructor call. When type is absent
    // it is passed as null and replaced by its default, because its mask bit is still set. The
    // trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
    return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        type,
        alias,
        defaultChildId,
        items,
        defaultsMask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenuDto.MenuItemDto.GroupDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("defaultChildId")
    stringAdapter.toJson(writer, value_.defaultChildId)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MenuDto.MenuItemDto.GroupDto").append(')')
  }
}
