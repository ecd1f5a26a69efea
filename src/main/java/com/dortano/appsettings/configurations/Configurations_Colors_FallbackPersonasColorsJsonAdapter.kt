/*
 * Converts a JSON object to and from Configurations.Colors.FallbackPersonasColors, whose adult and
 * kids properties are both PersonaColor objects handled by one shared adapter. Both keys are
 * required. An explicit null throws unexpectedNull while the key is read, and a key never seen
 * throws missingProperty after the object closes. Unknown keys are skipped, and the constructor is
 * always called directly, with no reflection.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class Configurations_Colors_FallbackPersonasColorsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Colors.FallbackPersonasColors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adult", "kids")

  /**
   * The same adapter reads and writes both adult and kids.
   */
  private val personaColorAdapter: JsonAdapter<Configurations.Colors.FallbackPersonasColors.PersonaColor> =
      moshi.adapter(Configurations.Colors.FallbackPersonasColors.PersonaColor::class.java, emptySet(), "adult")

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("Configurations.Colors.FallbackPersonasColors").append(')')
    }

  public override fun fromJson(reader: JsonReader): Configurations.Colors.FallbackPersonasColors {
    var adult: Configurations.Colors.FallbackPersonasColors.PersonaColor? = null
    var kids: Configurations.Colors.FallbackPersonasColors.PersonaColor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the value read earlier.
        0 -> adult = personaColorAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adult", "adult",
            reader)
        1 -> kids = personaColorAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("kids", "kids",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in argument order, so when both keys are absent the error names
    // adult.
    return Configurations.Colors.FallbackPersonasColors(
        adult = adult ?: throw MoshiUtil.missingProperty("adult", "adult", reader),
        kids = kids ?: throw MoshiUtil.missingProperty("kids", "kids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Configurations.Colors.FallbackPersonasColors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adult")
    personaColorAdapter.toJson(writer, value_.adult)
    writer.name("kids")
    personaColorAdapter.toJson(writer, value_.kids)
    writer.endObject()
  }
}
