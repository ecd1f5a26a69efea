/*
 * Reads and writes Menu.MenuItem.Separator, which carries only an id and an AtomMenuType; fromJson
 * ignores every other key and requires both, and toJson emits exactly those two names.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class Menu_MenuItem_SeparatorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Menu.MenuItem.Separator>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<AtomMenuType> =
      moshi.adapter<AtomMenuType>(AtomMenuType::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): Menu.MenuItem.Separator {
    var id: String? = null
    var type: AtomMenuType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: an object missing either key throws here, while a present but null
    // value has already thrown inside the loop.
    return Menu.MenuItem.Separator(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Menu.MenuItem.Separator?) {
    // Writing a null Separator directly throws; the adapter must be wrapped with nullSafe() where
    // the value may be absent.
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

  /**
   * 45 = 21 for "GeneratedJsonAdapter(" + 23 for "Menu.MenuItem.Separator" + 1 for ")", so the
   * builder never has to grow.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Menu.MenuItem.Separator").append(')') }
}
