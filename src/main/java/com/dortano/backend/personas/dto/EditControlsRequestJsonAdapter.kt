/*
 * Reads and writes EditControlsRequest as a JSON object with maturityRating, pin and
 * protectCreatePersona keys. fromJson fills one nullable local per known key, skips unknown keys
 * and builds the request after the closing brace. An absent key and a JSON null therefore both end
 * as null, and nothing is rejected. toJson refuses a null request but writes every field, null or
 * not, in a fixed order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditControlsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EditControlsRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("maturityRating", "pin", "protectCreatePersona")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "maturityRating")

  /**
   * Uses the boxed Boolean class, so a JSON null for protectCreatePersona is read as null rather
   * than failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "protectCreatePersona")

  override fun toString(): String = buildString(
      capacity = 41) { append("GeneratedJsonAdapter(").append("EditControlsRequest").append(')') }

  override fun fromJson(reader: JsonReader): EditControlsRequest {
    var maturityRating: String? = null
    var pin: String? = null
    // Stays null unless the key appears, and a repeated key keeps only its last value.
    var protectCreatePersona: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // maturityRating
          maturityRating = stringAdapter.fromJson(reader)
        }
        1 -> {
          // pin
          pin = stringAdapter.fromJson(reader)
        }
        2 -> {
          // protectCreatePersona
          protectCreatePersona = booleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditControlsRequest(
        maturityRating = maturityRating,
        pin = pin,
        protectCreatePersona = protectCreatePersona
    )
  }

  override fun toJson(writer: JsonWriter, value: EditControlsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maturityRating")
    // A null field reaches the writer as a JSON null, and whether its name is kept depends on the
    // writer's serializeNulls setting.
    stringAdapter.toJson(writer, value.maturityRating)
    writer.name("pin")
    stringAdapter.toJson(writer, value.pin)
    writer.name("protectCreatePersona")
    booleanAdapter.toJson(writer, value.protectCreatePersona)
    writer.endObject()
  }
}
