/*
 * Reads and writes AppServiceConfigs.Atom.Widget as a JSON object whose only required member is
 * the string "path". Unknown keys and their nested values are skipped.
 */
package com.dortano.client.components.configuration

import com.dortano.client.components.configuration.AppServiceConfigs.Atom.Widget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppServiceConfigs_Atom_WidgetJsonAdapter(
  moshi: Moshi
): JsonAdapter<Widget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  override fun fromJson(reader: JsonReader): Widget {
    var path: String? = null
    reader.beginObject()
    // The last "path" seen is kept. A JSON null is rejected immediately, while an absent key fails
    // only after endObject.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          path = stringAdapter.fromJson(reader) ?: throw unexpectedNull("path", "path", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Widget(
        path = path ?: throw missingProperty("path", "path", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Widget?) {
    // Writing null throws rather than emitting JSON null, and the object written always contains
    // just "path".
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppServiceConfigs.Atom.Widget)"
}
