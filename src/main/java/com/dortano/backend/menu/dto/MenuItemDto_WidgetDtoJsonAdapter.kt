/*
 * Converts MenuItemDto.WidgetDto to and from a JSON object with id, type, segmentId, segmentName
 * and attributes. Unlike the group, item, link and submenu adapters, it has segment fields and no
 * relationships key. id and type must be present non-null strings, while the segment fields and
 * attributes keep any null or absence from the input. A single nullable String adapter is shared
 * by segmentId and segmentName for both reading and writing.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuItemDto_WidgetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemDto.WidgetDto>() {
    /**
     * selectName indices 0 to 4 follow this order, so segmentName is 3 and attributes is 4.
     */
    private val options = JsonReader.Options.of("id", "type", "segmentId", "segmentName", "attributes")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  /**
   * This is the nullable counterpart of stringAdapter; its results are stored without a null
   * check.
   */
  private val segmentIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "segmentId")
  private val attributesAdapter: JsonAdapter<AttributesDto> =
      moshi.adapter(AttributesDto::class.java, emptySet(), "attributes")

  override fun fromJson(reader: JsonReader): MenuItemDto.WidgetDto {
    var id: String? = null
    var type: String? = null
    var segmentId: String? = null
    var segmentName: String? = null
    var attributes: AttributesDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> segmentId = segmentIdAdapter.fromJson(reader)
        // segmentName is read through the segmentId adapter because both are nullable strings.
        3 -> segmentName = segmentIdAdapter.fromJson(reader)
        4 -> attributes = attributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or type throws here, only after the whole object has been read.
    return MenuItemDto.WidgetDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        segmentId = segmentId,
        segmentName = segmentName,
        attributes = attributes
    )
  }

  override fun toJson(writer: JsonWriter, value: MenuItemDto.WidgetDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("segmentId")
    segmentIdAdapter.toJson(writer, value.segmentId)
    writer.name("segmentName")
    // The same nullable adapter writes segmentName, so a null value is passed through unchanged.
    segmentIdAdapter.toJson(writer, value.segmentName)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }

  /**
   * Capacity 43 = 21 + 21 for MenuItemDto.WidgetDto + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MenuItemDto.WidgetDto").append(')') }
}
