/*
 * Converts EditControlsV2Task.Input to and from a JSON object with four keys. fromJson dispatches
 * each key by its index in the options table and skips unknown keys. After the object closes, it
 * requires links and controls, while oneTimeCode and currentPin may be absent or null. Nested
 * Controls values go through the adapter Moshi supplies for that type. toJson writes all four keys
 * in table order, including the nullable ones.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.dortano.client.feature.personas.tasks.EditControlsV2Task.Input
import com.dortano.client.feature.personas.tasks.EditControlsV2Task.Input.Controls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class EditControlsV2Task_InputJsonAdapter constructor(
  moshi: Moshi,
) : JsonAdapter<Input>() {
  private val options: JsonReader.Options = JsonReader.Options.of("links",
      "controls",
      "oneTimeCode",
      "currentPin")

  private val linksAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Link::class.java), emptySet(),
          "links")

  private val controlsAdapter: JsonAdapter<Controls> =
      moshi.adapter(Controls::class.java, emptySet(), "controls")

  /**
   * A single nullable String adapter serves both oneTimeCode and currentPin. The "oneTimeCode"
   * label is only the name passed at lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "oneTimeCode")

  override fun fromJson(reader: JsonReader): Input {
    reader.beginObject()
    var links: Map<String, Link>? = null
    var controls: Controls? = null
    var oneTimeCode: String? = null
    var currentPin: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> links = linksAdapter.fromJson(reader) ?: throw unexpectedNull("links", "links",
            reader)
        1 -> controls = controlsAdapter.fromJson(reader) ?: throw unexpectedNull("controls",
            "controls", reader)
        // No null check is made here, so a JSON null, or a key that never appears, leaves the
        // value null. The only difference is that a repeated key overwrites the earlier value.
        2 -> oneTimeCode = stringAdapter.fromJson(reader)
        3 -> currentPin = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only links and controls can raise missingProperty, because the two nullable fields are
    // passed through even when they are still null.
    return Input(
        links = links ?: throw missingProperty("links", "links", reader),
        controls = controls ?: throw missingProperty("controls", "controls", reader),
        oneTimeCode = oneTimeCode,
        currentPin = currentPin
    )
  }

  /**
   * oneTimeCode and currentPin are written even when null. Whether that comes out as a JSON null
   * or the key is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Input?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("controls")
    controlsAdapter.toJson(writer, value_.controls)
    writer.name("oneTimeCode")
    stringAdapter.toJson(writer, value_.oneTimeCode)
    writer.name("currentPin")
    stringAdapter.toJson(writer, value_.currentPin)
    writer.endObject()
  }

  /**
   * The capacity 46 comes from 21 prefix characters, 24 of type name and 1 parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("EditControlsV2Task.Input").append(')')
  }
}
