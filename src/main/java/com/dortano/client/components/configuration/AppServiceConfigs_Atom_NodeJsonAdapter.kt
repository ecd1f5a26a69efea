/*
 * Reads and writes AppServiceConfigs.Atom.Node as a JSON object with one required string, "path",
 * and skips any other key along with its whole value.
 */
package com.dortano.client.components.configuration

import com.dortano.client.components.configuration.AppServiceConfigs.Atom.Node
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppServiceConfigs_Atom_NodeJsonAdapter(
  moshi: Moshi
): JsonAdapter<Node>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  override fun fromJson(reader: JsonReader): Node {
    var path: String? = null
    reader.beginObject()
    // If "path" repeats, the last value wins. An explicit null throws at once, while a missing key
    // throws only after the closing brace.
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
    return Node(
        path = path ?: throw missingProperty("path", "path", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Node?) {
    // A null Node throws instead of being written as JSON null, and every object written has
    // exactly the one "path" key.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AppServiceConfigs.Atom.Node)"
}
