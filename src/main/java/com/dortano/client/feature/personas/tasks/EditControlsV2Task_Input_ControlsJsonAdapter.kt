/*
 * Reads and writes EditControlsV2Task.Input.Controls, whose two nullable strings both have
 * defaults. fromJson records which keys it saw in a bit mask. If both keys were seen, it calls the
 * plain constructor. Otherwise it calls the defaults constructor through reflection, passing the
 * mask so the absent parameters take their declared defaults. That constructor is looked up once
 * and cached for later calls.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.tasks.EditControlsV2Task.Input.Controls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER

class EditControlsV2Task_Input_ControlsJsonAdapter constructor(
  moshi: Moshi,
) : JsonAdapter<Controls>() {
  @Volatile
  private var constructorRef: Constructor<Controls>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("maturityRating", "pin")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "maturityRating")

  override fun fromJson(reader: JsonReader): Controls {
    reader.beginObject()
    var maturityRating: String? = null
    var pin: String? = null
    // A set bit marks a parameter that was not read and keeps its default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maturityRating = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pin = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 3.inv() is -4, with only bits 0 and 1 clear, so this holds only when both keys were read.
    // For example, with only "pin" present the mask is -1 and 2.inv() = -3, which still has bit 0
    // set, so maturityRating falls back to its default.
    if (mask0 == 3.inv()) {
      return Controls(
          maturityRating = maturityRating,
          pin = pin
      )
    }
    // Some parameters were missing: let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<Controls> = this.constructorRef
        ?: Controls::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the looked-up signature: both strings, the int mask, then null for the
    // marker parameter.
    return localConstructor.newInstance(maturityRating, pin, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Controls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maturityRating")
    stringAdapter.toJson(writer, value_.maturityRating)
    writer.name("pin")
    stringAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }

  /**
   * The capacity 55 matches the output: 21 prefix characters, 33 of type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("EditControlsV2Task.Input.Controls").append(')')
  }
}
