/*
 * Reads and writes a MenuDto.MenuItemDto.WidgetDto, a menu entry with an id, a type and five
 * optional string fields. fromJson matches names by index against the options list and reads every
 * optional field through one shared nullable String adapter. It skips unknown names and records in
 * mask0 whether "type" appeared. That mask picks the direct constructor or a cached reflective one
 * that fills in the default for type. toJson writes all seven names in the order of the options
 * list.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class MenuDto_MenuItemDto_WidgetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuDto.MenuItemDto.WidgetDto>() {
  /**
   * selectName returns an index into this list and the when branches in fromJson use those
   * indexes, so the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "segmentId",
      "segmentName", "slug", "widgetDescription", "widgetName")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val typeAdapter:
      JsonAdapter<MenuDto.MenuItemDto.MenuItemType> = moshi.adapter<MenuDto.MenuItemDto.MenuItemType>(MenuDto.MenuItemDto.MenuItemType::class.java, emptySet(), "type")

  /**
   * Shared by segmentId, segmentName, slug, widgetDescription and widgetName; any of them may be
   * null or absent.
   */
  private val segmentIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "segmentId")

  /**
   * Holds the constructor that takes the seven fields plus an Int mask and a marker; it is set on
   * the first read without "type" and reused after.
   */
  @Volatile
  private var constructorRef: Constructor<MenuDto.MenuItemDto.WidgetDto>? = null

  public override fun fromJson(reader: JsonReader): MenuDto.MenuItemDto.WidgetDto? {
    // Starts with every bit set; only bit 1, for type, is cleared when type is read.
    var mask0 = -1
    var id: String? = null
    var type: MenuDto.MenuItemDto.MenuItemType? = null
    var segmentId: String? = null
    var segmentName: String? = null
    var slug: String? = null
    var widgetDescription: String? = null
    var widgetName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or type throws at once, and an id that never appears throws
        // missingProperty once the object is closed. A repeated name overwrites the earlier value.
        0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          // Clear bit 1: "type" was read, so its default is not needed.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> segmentId = segmentIdAdapter.fromJson(reader)
        3 -> segmentName = segmentIdAdapter.fromJson(reader)
        4 -> slug = segmentIdAdapter.fromJson(reader)
        5 -> widgetDescription = segmentIdAdapter.fromJson(reader)
        6 -> widgetName = segmentIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding both "id" and "type" leaves mask0 at 0xfffffffd and takes this
    // branch, while one holding only "id" keeps -1 and uses the reflective path.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every parameter with a default was read, so call the constructor directly.
      return MenuDto.MenuItemDto.WidgetDto(
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          type = type as MenuDto.MenuItemDto.MenuItemType,
          segmentId = segmentId,
          segmentName = segmentName,
          slug = slug,
          widgetDescription = widgetDescription,
          widgetName = widgetName
      )
    }
    // Otherwise go through the synthetic constructor that fills in the defaults.
    val localConstructor: Constructor<MenuDto.MenuItemDto.WidgetDto> = this.constructorRef
        ?: MenuDto.MenuItemDto.WidgetDto::class.java.getDeclaredConstructor(String::class.java,
            MenuDto.MenuItemDto.MenuItemType::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // mask0 with bit 1 set makes the constructor ignore the null type and use its default; the
    // last argument fills the marker slot.
    return localConstructor.newInstance(
        id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type,
        segmentId,
        segmentName,
        slug,
        widgetDescription,
        widgetName,
        mask0,
        null
    )
  }

  /**
   * A null value_ is rejected rather than written as JSON null, and fields are written in options
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: MenuDto.MenuItemDto.WidgetDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("segmentId")
    segmentIdAdapter.toJson(writer, value_.segmentId)
    writer.name("segmentName")
    segmentIdAdapter.toJson(writer, value_.segmentName)
    writer.name("slug")
    segmentIdAdapter.toJson(writer, value_.slug)
    writer.name("widgetDescription")
    segmentIdAdapter.toJson(writer, value_.widgetDescription)
    writer.name("widgetName")
    segmentIdAdapter.toJson(writer, value_.widgetName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MenuDto.MenuItemDto.WidgetDto").append(')') }
}
