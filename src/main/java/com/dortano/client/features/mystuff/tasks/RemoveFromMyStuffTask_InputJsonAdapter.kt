/*
 * Converts RemoveFromMyStuffTask.Input to and from a one-field JSON object holding the id string,
 * with the same logic as the add-task input adapter apart from the target type. Unknown keys are
 * skipped, and a null or absent id raises an exception. Writing a null value raises
 * NullPointerException.
 */
package com.dortano.client.features.mystuff.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RemoveFromMyStuffTask_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveFromMyStuffTask.Input>() {
  /**
   * selectName yields 0 for id and -1 for anything else, and the when branches match on these
   * values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): RemoveFromMyStuffTask.Input {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
    return RemoveFromMyStuffTask.Input(
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoveFromMyStuffTask.Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * Capacity 49 matches the label: 21 for the prefix, 27 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RemoveFromMyStuffTask.Input").append(')') }
}
