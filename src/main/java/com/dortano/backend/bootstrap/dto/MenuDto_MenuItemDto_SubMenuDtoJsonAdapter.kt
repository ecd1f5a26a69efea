/*
 * Reads and writes a MenuDto.MenuItemDto.SubMenuDto, a menu entry with display fields and a nested
 * list of child items. fromJson walks the object's names, decodes each known value with its slot's
 * adapter and skips unknown names. The items list goes through an adapter for
 * List<MenuDto.MenuItemDto>, which Moshi resolves to the adapter registered for that element type,
 * so nested entries are read through it. Whether "type" was present is tracked in mask0, which
 * chooses between a direct constructor call and a cached reflective one that applies the class
 * default for type. toJson writes the same nine names in order.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class MenuDto_MenuItemDto_SubMenuDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuDto.MenuItemDto.SubMenuDto>() {
  /**
   * The when branches index into this list, so its order must match them. "defaultChildFlag" and
   * "image" map to isDefaultChild and imageUrl, and the last slot is "items" where the link
   * adapter has "uri".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "alias",
      "displayOption", "sectionNavigation", "defaultChildFlag", "image", "items")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val typeAdapter:
      JsonAdapter<MenuDto.MenuItemDto.MenuItemType> = moshi.adapter<MenuDto.MenuItemDto.MenuItemType>(MenuDto.MenuItemDto.MenuItemType::class.java, emptySet(), "type")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  private val defaultChildFlagAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDefaultChild")

  /**
   * Built with Types.newParameterizedType so that Moshi sees the element type of the list and not
   * just a raw List.
   */
  private val itemsAdapter:
      JsonAdapter<List<MenuDto.MenuItemDto>> = moshi.adapter<List<MenuDto.MenuItemDto>>(Types.newParameterizedType(List::class.java, MenuDto.MenuItemDto::class.java), emptySet(), "items")

  /**
   * Holds the reflective constructor with the nine fields plus an Int mask and a marker; it is
   * looked up when first needed and kept for later reads.
   */
  @Volatile
  private var constructorRef: Constructor<MenuDto.MenuItemDto.SubMenuDto>? = null

  public override fun fromJson(reader: JsonReader): MenuDto.MenuItemDto.SubMenuDto? {
    // Bit 1 stands for type; the other bits stay set throughout.
    var mask0 = -1
    var id: String? = null
    var type: MenuDto.MenuItemDto.MenuItemType? = null
    var title: String? = null
    var alias: String? = null
    var displayOption: String? = null
    var sectionNavigation: String? = null
    var defaultChildFlag: Boolean? = null
    var imageUrl: String? = null
    var items: List<MenuDto.MenuItemDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and type reject JSON null here, while the remaining fields accept null.
        0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          // Clear bit 1: "type" was read, so its default is not needed.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> title = titleAdapter.fromJson(reader)
        3 -> alias = titleAdapter.fromJson(reader)
        4 -> displayOption = titleAdapter.fromJson(reader)
        5 -> sectionNavigation = titleAdapter.fromJson(reader)
        6 -> defaultChildFlag = defaultChildFlagAdapter.fromJson(reader)
        7 -> imageUrl = titleAdapter.fromJson(reader)
        // items has no null check, so a JSON null and an absent key both leave it null.
        8 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with "type" gives mask0 = 0xfffffffd and takes this branch; one without
    // "type" leaves mask0 at -1 and falls through.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every parameter with a default was read, so call the constructor directly.
      return MenuDto.MenuItemDto.SubMenuDto(
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          type = type as MenuDto.MenuItemDto.MenuItemType,
          title = title,
          alias = alias,
          displayOption = displayOption,
          sectionNavigation = sectionNavigation,
          isDefaultChild = defaultChildFlag,
          imageUrl = imageUrl,
          items = items
      )
    }
    // Otherwise go through the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<MenuDto.MenuItemDto.SubMenuDto> = this.constructorRef
        ?: MenuDto.MenuItemDto.SubMenuDto::class.java.getDeclaredConstructor(String::class.java,
            MenuDto.MenuItemDto.MenuItemType::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // With bit 1 still set the constructor discards the null type and uses its default; the final
    // null is the marker argument.
    return localConstructor.newInstance(
        id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type,
        title,
        alias,
        displayOption,
        sectionNavigation,
        defaultChildFlag,
        imageUrl,
        items,
        mask0,
        null
    )
  }

  /**
   * A null value_ is rejected. items is written through itemsAdapter, so each child is serialized
   * by the adapter for its element type.
   */
  public override fun toJson(writer: JsonWriter, value_: MenuDto.MenuItemDto.SubMenuDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("alias")
    titleAdapter.toJson(writer, value_.alias)
    writer.name("displayOption")
    titleAdapter.toJson(writer, value_.displayOption)
    writer.name("sectionNavigation")
    titleAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("defaultChildFlag")
    defaultChildFlagAdapter.toJson(writer, value_.isDefaultChild)
    writer.name("image")
    titleAdapter.toJson(writer, value_.imageUrl)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MenuDto.MenuItemDto.SubMenuDto").append(')')
      }
}
