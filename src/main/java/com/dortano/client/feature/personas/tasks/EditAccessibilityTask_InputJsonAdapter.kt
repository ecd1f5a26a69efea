/*
 * Converts between JSON objects and EditAccessibilityTask Input values, holding one JSON field
 * name table and two value adapters taken from the Moshi instance at construction. fromJson
 * matches each key to a table index, hands the value to the matching adapter and skips unknown
 * keys. Both fields are required and may not be null. toJson always writes both keys in a fixed
 * order.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Accessibility
import com.dortano.client.feature.personas.tasks.`EditAccessibilityTask$Input` as Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EditAccessibilityTask_InputJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<Input>() {
  /**
   * selectName returns a position in this table, so the order "id", "accessibility" must match the
   * 0 and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "accessibility")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val accessibilityAdapter: JsonAdapter<Accessibility> =
      moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

  /**
   * A key that is present with a JSON null throws unexpectedNull at once, while an absent key
   * throws missingProperty only after the whole object is consumed. If a key repeats, the later
   * value wins, so {"id":"a","id":"b",...} yields id "b".
   */
  override fun fromJson(reader: JsonReader): Input {
    reader.beginObject()
    var id: String? = null
    var accessibility: Accessibility? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
            reader)
        1 -> accessibility = accessibilityAdapter.fromJson(reader) ?:
            throw unexpectedNull("accessibility", "accessibility", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Input(
        id = id ?: throw missingProperty("id", "id", reader),
        accessibility = accessibility ?: throw missingProperty("accessibility", "accessibility",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("accessibility")
    accessibilityAdapter.toJson(writer, value_.accessibility)
    writer.endObject()
  }

  /**
   * The capacity 49 is the exact length of the result: 21 prefix characters, 27 for the type name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("EditAccessibilityTask.Input").append(')')
  }
}
