/*
 * Converts Menu.MenuItem.Link objects to and from JSON objects with Moshi. The constructor
 * resolves one delegate adapter per value kind, and both directions route all ten properties
 * through them. fromJson gathers fields into local nullable variables in whatever order keys
 * arrive and builds the Link only after the object closes. toJson writes all ten names in a fixed
 * order.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class Menu_MenuItem_LinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Menu.MenuItem.Link>() {
  /**
   * selectName returns a name's position in this list, so the when branches in fromJson must
   * follow the same order; inserting or reordering a name without renumbering them would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "alias",
      "displayOption", "sectionNavigation", "isDefaultChild", "imageUrl", "uid", "uri")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<AtomMenuType> =
      moshi.adapter<AtomMenuType>(AtomMenuType::class.java, emptySet(), "type")

  /**
   * This one nullable String adapter is reused for title, alias, displayOption and the other
   * optional strings; "title" is only the name passed to Moshi's lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefaultChild")

  public override fun fromJson(reader: JsonReader): Menu.MenuItem.Link {
    var id: String? = null
    var type: AtomMenuType? = null
    var title: String? = null
    var alias: String? = null
    var displayOption: String? = null
    var sectionNavigation: String? = null
    var isDefaultChild: Boolean? = null
    var imageUrl: String? = null
    var uid: String? = null
    var uri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id or type throws at once instead of reaching the
        // missing-property check; if a key repeats, the last value wins because each branch simply
        // overwrites.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> alias = stringAdapter.fromJson(reader)
        4 -> displayOption = stringAdapter.fromJson(reader)
        5 -> sectionNavigation = stringAdapter.fromJson(reader)
        6 -> isDefaultChild = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("isDefaultChild", "isDefaultChild", reader)
        7 -> imageUrl = stringAdapter.fromJson(reader)
        8 -> uid = stringAdapter.fromJson(reader)
        9 -> uri = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after endObject, so an object with id and type but no
    // isDefaultChild throws missingProperty at this point; absent optional strings stay null.
    return Menu.MenuItem.Link(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title,
        alias = alias,
        displayOption = displayOption,
        sectionNavigation = sectionNavigation,
        isDefaultChild = isDefaultChild ?: throw missingProperty("isDefaultChild", "isDefaultChild",
            reader),
        imageUrl = imageUrl,
        uid = uid,
        uri = uri
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.Link?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("displayOption")
    stringAdapter.toJson(writer, value_.displayOption)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("isDefaultChild")
    booleanAdapter.toJson(writer, value_.isDefaultChild)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact output length: 21 chars for "GeneratedJsonAdapter(", 18 for
   * "Menu.MenuItem.Link" and 1 for ")".
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Menu.MenuItem.Link").append(')') }
}
