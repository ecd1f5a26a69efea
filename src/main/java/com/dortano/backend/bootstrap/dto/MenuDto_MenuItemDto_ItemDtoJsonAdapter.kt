/*
 * Decodes and encodes MenuDto.MenuItemDto.ItemDto from an object with up to eleven known keys.
 * Only "id" is required. "type" may be omitted and then falls back to the class default, and every
 * other field is nullable. Two JSON names differ from the Kotlin properties in both directions:
 * "defaultChildFlag" fills isDefaultChild and "image" fills imageUrl. As in the group adapter,
 * values land in locals, defaultsMask records whether type was seen, and the constructor is chosen
 * after endObject.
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

public class MenuDto_MenuItemDto_ItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MenuDto.MenuItemDto.ItemDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "nodeId", "title",
      "alias", "displayOption", "sectionNavigation", "defaultChildFlag", "image", "renderHint",
      "items")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<MenuDto.MenuItemDto.MenuItemType> =
      moshi.adapter(MenuDto.MenuItemDto.MenuItemType::class.java, emptySet(), "type")

  /**
   * One nullable adapter is shared by all six string fields: nodeId, title, alias, displayOption,
   * sectionNavigation and imageUrl.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nodeId")

  /**
   * Requests the boxed Boolean class, so a JSON null comes back as null instead of failing the way
   * a primitive boolean adapter would.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefaultChild")

  private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  private val itemsAdapter: JsonAdapter<List<MenuDto.MenuItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuDto.MenuItemDto::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<MenuDto.MenuItemDto.ItemDto>? = null

  public override fun fromJson(reader: JsonReader): MenuDto.MenuItemDto.ItemDto {
    // Bit 1 cleared means "type" was read and its default must not be applied
    var defaultsMask = -1
    var id: String? = null
    var type: MenuDto.MenuItemDto.MenuItemType? = null
    var nodeId: String? = null
    var title: String? = null
    var alias: String? = null
    var displayOption: String? = null
    var sectionNavigation: String? = null
    var isDefaultChild: Boolean? = null
    var imageUrl: String? = null
    var renderHint: RenderHintDto? = null
    var items: List<MenuDto.MenuItemDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index is the key's position in options; for example, 7 is "defaultChildFlag" and 8 is
      // "image". Keys outside the list are skipped, including the property names isDefaultChild
      // and imageUrl.
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          defaultsMask = -3
        }
        2 -> nodeId = stringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader)
        4 -> alias = stringAdapter.fromJson(reader)
        5 -> displayOption = stringAdapter.fromJson(reader)
        6 -> sectionNavigation = stringAdapter.fromJson(reader)
        7 -> isDefaultChild = booleanAdapter.fromJson(reader)
        8 -> imageUrl = stringAdapter.fromJson(reader)
        9 -> renderHint = renderHintAdapter.fromJson(reader)
        10 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When type was read the mask is -3, the plain constructor is used and the cast cannot fail.
    // When type is absent the mask stays -1 and control falls through to the reflective path.
    if (defaultsMask == -3) {
      return MenuDto.MenuItemDto.ItemDto(
          id = id ?: throw missingProperty("id", "id", reader),
          type = type as MenuDto.MenuItemDto.MenuItemType,
          nodeId = nodeId,
          title = title,
          alias = alias,
          displayOption = displayOption,
          sectionNavigation = sectionNavigation,
          isDefaultChild = isDefaultChild,
          imageUrl = imageUrl,
          renderHint = renderHint,
          items = items
      )
    }
    // Invoke the synthetic defaults constructor so the missing "type" gets its default
    val localConstructor: Constructor<MenuDto.MenuItemDto.ItemDto> = this.constructorRef
        ?: MenuDto.MenuItemDto.ItemDto::class.java.getDeclaredConstructor(String::class.java,
        MenuDto.MenuItemDto.MenuItemType::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, String::class.java, RenderHintDto::class.java,
        List::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // These arguments must match the thirteen parameter types above one for one: eleven
    // properties, the Int mask, then null for the marker. Adding a property means updating
    // options, the locals, both constructor calls and toJson together.
    return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        type,
        nodeId,
        title,
        alias,
        displayOption,
        sectionNavigation,
        isDefaultChild,
        imageUrl,
        renderHint,
        items,
        defaultsMask,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenuDto.MenuItemDto.ItemDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("nodeId")
    stringAdapter.toJson(writer, value_.nodeId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("displayOption")
    stringAdapter.toJson(writer, value_.displayOption)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    // Written under "defaultChildFlag" rather than the property name, so the output reads back
    // through option index 7.
    writer.name("defaultChildFlag")
    booleanAdapter.toJson(writer, value_.isDefaultChild)
    // imageUrl is likewise written as "image". Null values go through the nullable adapters, and
    // the writer's serializeNulls setting decides whether their keys appear.
    writer.name("image")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MenuDto.MenuItemDto.ItemDto").append(')')
  }
}
