/*
 * Reads and writes AddToMyStuffTask.Input as a JSON object with a single id string, using a String
 * adapter obtained from Moshi when the adapter is constructed. Keys other than id are skipped. A
 * null id throws during the loop, and an object without id throws after the closing brace.
 */
package com.dortano.client.features.mystuff.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AddToMyStuffTask_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddToMyStuffTask.Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): AddToMyStuffTask.Input {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the id key appears more than once, the last occurrence wins.
          id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a missing id is reported for the whole object.
    return AddToMyStuffTask.Input(
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddToMyStuffTask.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * Capacity 44 fits the label exactly: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddToMyStuffTask.Input").append(')') }
}
