/*
 * Maps Menu.MenuItem.Widget to and from JSON with Moshi. Only id and type are required; the five
 * segment and widget strings are optional and share one nullable String adapter. fromJson accepts
 * keys in any order, drops unknown ones and builds the Widget only after the object ends, while
 * toJson writes all seven names in a fixed order.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class Menu_MenuItem_WidgetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Menu.MenuItem.Widget>() {
  /**
   * The index in this list is what selectName returns: 0 and 1 are the required keys, and 2 to 6
   * are the optional strings matched by the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "segmentId",
      "segmentName", "slug", "widgetDescription", "widgetName")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<AtomMenuType> =
      moshi.adapter<AtomMenuType>(AtomMenuType::class.java, emptySet(), "type")

  /**
   * Shared by segmentId through widgetName; the "segmentId" argument is only the name handed to
   * Moshi's lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "segmentId")

  public override fun fromJson(reader: JsonReader): Menu.MenuItem.Widget {
    var id: String? = null
    var type: AtomMenuType? = null
    var segmentId: String? = null
    var segmentName: String? = null
    var slug: String? = null
    var widgetDescription: String? = null
    var widgetName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        // Optional strings treat an explicit null and an absent key alike, since both leave the
        // local null.
        2 -> segmentId = stringAdapter.fromJson(reader)
        3 -> segmentName = stringAdapter.fromJson(reader)
        4 -> slug = stringAdapter.fromJson(reader)
        5 -> widgetDescription = stringAdapter.fromJson(reader)
        6 -> widgetName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first because selectName leaves an unmatched name unread; skipValue
          // then discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or type throws missingProperty here; for example {"id":"w1"} on its own fails
    // on type.
    return Menu.MenuItem.Widget(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        segmentId = segmentId,
        segmentName = segmentName,
        slug = slug,
        widgetDescription = widgetDescription,
        widgetName = widgetName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.Widget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("segmentId")
    stringAdapter.toJson(writer, value_.segmentId)
    writer.name("segmentName")
    stringAdapter.toJson(writer, value_.segmentName)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("widgetDescription")
    stringAdapter.toJson(writer, value_.widgetDescription)
    writer.name("widgetName")
    stringAdapter.toJson(writer, value_.widgetName)
    writer.endObject()
  }

  /**
   * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "Menu.MenuItem.Widget" + 1 for ")".
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Menu.MenuItem.Widget").append(')') }
}
