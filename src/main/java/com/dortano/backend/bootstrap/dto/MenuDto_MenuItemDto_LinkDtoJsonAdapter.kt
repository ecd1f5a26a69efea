/*
 * Reads and writes a MenuDto.MenuItemDto.LinkDto as a JSON object with Moshi. fromJson matches
 * each name against the options list by index and decodes the value with that slot's adapter. It
 * also records in mask0 whether "type" was present. Once the object closes, it either calls the
 * constructor with named arguments or, when "type" was absent, a cached reflective constructor
 * that takes mask0 so the class applies its own default. toJson writes all nine names in a fixed
 * order, and one nullable String adapter is shared by six fields.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class MenuDto_MenuItemDto_LinkDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuDto.MenuItemDto.LinkDto>() {
  /**
   * Order matters: selectName returns an index into this list and the when branches in fromJson
   * rely on it, so inserting a name shifts every later branch. The JSON names "defaultChildFlag"
   * and "image" map to the properties isDefaultChild and imageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "alias",
      "displayOption", "sectionNavigation", "defaultChildFlag", "image", "uri")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val typeAdapter:
      JsonAdapter<MenuDto.MenuItemDto.MenuItemType> = moshi.adapter<MenuDto.MenuItemDto.MenuItemType>(MenuDto.MenuItemDto.MenuItemType::class.java, emptySet(), "type")

  /**
   * This one adapter serves title, alias, displayOption, sectionNavigation, imageUrl and uri, in
   * both directions.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  private val defaultChildFlagAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDefaultChild")

  /**
   * Holds the reflective constructor that takes the nine fields plus an Int mask and a marker. It
   * is looked up on the first read that lacks "type" and reused afterwards; volatile so a value
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<MenuDto.MenuItemDto.LinkDto>? = null

  public override fun fromJson(reader: JsonReader): MenuDto.MenuItemDto.LinkDto? {
    // All 32 bits start set, and each set bit asks the constructor to use the default for that
    // parameter; only bit 1, for type, is ever cleared here.
    var mask0 = -1
    var id: String? = null
    var type: MenuDto.MenuItemDto.MenuItemType? = null
    var title: String? = null
    var alias: String? = null
    var displayOption: String? = null
    var sectionNavigation: String? = null
    var defaultChildFlag: Boolean? = null
    var imageUrl: String? = null
    var uri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws at once, while an id that never appears is caught after the
        // object ends as a missing property. A repeated name overwrites the earlier value.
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
        8 -> uri = titleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "type" present, -1 and 0xfffffffd gives 0xfffffffd, so this branch runs;
    // without it mask0 stays -1 and the reflective path is taken. The cast below holds because the
    // bit is cleared only after a non-null type was stored.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every parameter with a default was read, so call the constructor directly.
      return MenuDto.MenuItemDto.LinkDto(
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          type = type as MenuDto.MenuItemDto.MenuItemType,
          title = title,
          alias = alias,
          displayOption = displayOption,
          sectionNavigation = sectionNavigation,
          isDefaultChild = defaultChildFlag,
          imageUrl = imageUrl,
          uri = uri
      )
    }
    // Otherwise go through the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<MenuDto.MenuItemDto.LinkDto> = this.constructorRef
        ?: MenuDto.MenuItemDto.LinkDto::class.java.getDeclaredConstructor(String::class.java,
            MenuDto.MenuItemDto.MenuItemType::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached only when type was absent: it is passed as null with bit 1 still set, so the
    // constructor substitutes its default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type,
        title,
        alias,
        displayOption,
        sectionNavigation,
        defaultChildFlag,
        imageUrl,
        uri,
        mask0,
        null
    )
  }

  /**
   * Writes every field, nullable ones included, in the same order as the options list. A null
   * value_ is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: MenuDto.MenuItemDto.LinkDto?): Unit {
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
    writer.name("uri")
    titleAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MenuDto.MenuItemDto.LinkDto").append(')') }
}
