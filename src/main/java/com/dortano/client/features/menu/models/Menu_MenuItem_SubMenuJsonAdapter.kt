/*
 * Maps Menu.MenuItem.SubMenu to and from JSON with Moshi; it has the same header fields as a link
 * item plus a required items list of nested menu items. The constructor resolves all delegate
 * adapters once, including one for List<Menu.MenuItem>, so each child element is parsed by
 * whatever adapter the Moshi instance supplies for Menu.MenuItem. fromJson buffers fields in
 * locals and checks the required ones after the object closes, while toJson writes all nine names
 * in a fixed order.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class Menu_MenuItem_SubMenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Menu.MenuItem.SubMenu>() {
  /**
   * selectName returns the position in this list, so items is index 8 and the when branches must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "alias",
      "displayOption", "sectionNavigation", "isDefaultChild", "imageUrl", "items")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<AtomMenuType> =
      moshi.adapter<AtomMenuType>(AtomMenuType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefaultChild")

  /**
   * Types.newParameterizedType builds the List<Menu.MenuItem> type at runtime because a plain
   * class literal cannot carry the type argument; the element adapter comes from the same Moshi.
   */
  private val itemsAdapter: JsonAdapter<List<Menu.MenuItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Menu.MenuItem::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): Menu.MenuItem.SubMenu {
    var id: String? = null
    var type: AtomMenuType? = null
    var title: String? = null
    var alias: String? = null
    var displayOption: String? = null
    var sectionNavigation: String? = null
    var isDefaultChild: Boolean? = null
    var imageUrl: String? = null
    var items: List<Menu.MenuItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> alias = stringAdapter.fromJson(reader)
        4 -> displayOption = stringAdapter.fromJson(reader)
        5 -> sectionNavigation = stringAdapter.fromJson(reader)
        6 -> isDefaultChild = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("isDefaultChild", "isDefaultChild", reader)
        7 -> imageUrl = stringAdapter.fromJson(reader)
        // Only a JSON null for items throws here; an empty array is accepted and yields an empty
        // list.
        8 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Validation of id, type, isDefaultChild and items happens only after endObject, so key order
    // does not matter; items arriving before id still works, but omitting items throws
    // missingProperty.
    return Menu.MenuItem.SubMenu(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title,
        alias = alias,
        displayOption = displayOption,
        sectionNavigation = sectionNavigation,
        isDefaultChild = isDefaultChild ?: throw missingProperty("isDefaultChild", "isDefaultChild",
            reader),
        imageUrl = imageUrl,
        items = items ?: throw missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.SubMenu?) {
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
    writer.name("items")
    // The whole child list goes through itemsAdapter, so the JSON shape of each element depends on
    // the adapter Moshi holds for Menu.MenuItem.
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * 43 = 21 for "GeneratedJsonAdapter(" + 21 for "Menu.MenuItem.SubMenu" + 1 for ")".
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Menu.MenuItem.SubMenu").append(')') }
}
