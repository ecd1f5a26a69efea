/*
 * Converts a JSON object with the string keys ambient, dominant and secondary to and from a
 * PersonaColor, using one String adapter for all three. Every key is required. A null value throws
 * while reading, an absent key throws missingProperty after endObject, and other keys are skipped.
 * toJson writes the three keys in the fixed order ambient, dominant, secondary.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class Configurations_Colors_FallbackPersonasColors_PersonaColorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Colors.FallbackPersonasColors.PersonaColor>() {
  /**
   * selectName returns 0, 1 or 2 for these names in this order, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ambient", "dominant", "secondary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ambient")

  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("Configurations.Colors.FallbackPersonasColors.PersonaColor").append(')')
    }

  public override fun fromJson(reader: JsonReader):
      Configurations.Colors.FallbackPersonasColors.PersonaColor {
    // Here null only means not yet seen; a value that was read can never be null because of the
    // throws below.
    var ambient: String? = null
    var dominant: String? = null
    var secondary: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ambient = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("ambient",
            "ambient", reader)
        1 -> dominant = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("dominant",
            "dominant", reader)
        2 -> secondary = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("secondary",
            "secondary", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in order, so an object containing only dominant fails on ambient first.
    return Configurations.Colors.FallbackPersonasColors.PersonaColor(
        ambient = ambient ?: throw MoshiUtil.missingProperty("ambient", "ambient", reader),
        dominant = dominant ?: throw MoshiUtil.missingProperty("dominant", "dominant", reader),
        secondary = secondary ?: throw MoshiUtil.missingProperty("secondary", "secondary", reader)
    )
  }

  /**
   * A null value throws NullPointerException instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: Configurations.Colors.FallbackPersonasColors.PersonaColor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ambient")
    stringAdapter.toJson(writer, value_.ambient)
    writer.name("dominant")
    stringAdapter.toJson(writer, value_.dominant)
    writer.name("secondary")
    stringAdapter.toJson(writer, value_.secondary)
    writer.endObject()
  }
}
