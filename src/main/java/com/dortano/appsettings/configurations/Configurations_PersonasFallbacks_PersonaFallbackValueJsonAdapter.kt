/*
 * Converts Configurations.PersonasFallbacks.PersonaFallbackValue to and from a JSON object with
 * the keys maturityRating, profileNameLabel and disableBingeAutoplay. fromJson tracks which keys
 * appeared in bits 0 to 2 of mask0. It calls the plain constructor only when all three were read;
 * otherwise it calls a cached reflective defaults constructor that fills in the missing ones.
 * toJson writes all three keys in that order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_PersonasFallbacks_PersonaFallbackValueJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<Configurations.PersonasFallbacks.PersonaFallbackValue>() {

  private val options: JsonReader.Options = JsonReader.Options.of("maturityRating",
      "profileNameLabel", "disableBingeAutoplay")

  /**
   * One String adapter serves both maturityRating and profileNameLabel.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "maturityRating")

  private val disableBingeAutoplayAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "disableBingeAutoplay")

  /**
   * Set lazily the first time a key is missing; later reads reuse it without another reflective
   * lookup.
   */
  @Volatile
  private var cachedConstructor:
      Constructor<Configurations.PersonasFallbacks.PersonaFallbackValue>? = null

  override fun fromJson(reader: JsonReader):
      Configurations.PersonasFallbacks.PersonaFallbackValue {
    var maturityRating: kotlin.String? = null
    var profileNameLabel: kotlin.String? = null
    // Placeholder only; if the key never appears, bit 2 stays set and the defaults constructor
    // substitutes the declared default.
    var disableBingeAutoplay: kotlin.Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any key fails through unexpectedNull, which names the property,
        // instead of reaching the non-null fields.
        0 -> {
          // maturityRating
          maturityRating = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("maturityRating",
              "maturityRating", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // profileNameLabel
          profileNameLabel = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("profileNameLabel", "profileNameLabel", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // disableBingeAutoplay
          disableBingeAutoplay = disableBingeAutoplayAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("disableBingeAutoplay", "disableBingeAutoplay", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared. Example: a body with only maturityRating and
    // disableBingeAutoplay gives 0xfffffffa, so profileNameLabel comes from its default via
    // reflection.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Configurations.PersonasFallbacks.PersonaFallbackValue(
          maturityRating = maturityRating!!,
          profileNameLabel = profileNameLabel!!,
          disableBingeAutoplay = disableBingeAutoplay!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Configurations.PersonasFallbacks.PersonaFallbackValue> =
          this.cachedConstructor ?:
              Configurations.PersonasFallbacks.PersonaFallbackValue::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also{ this.cachedConstructor = it }
      // The lookup signature must list the three property types, then Int for the mask and then
      // the marker class, matching the order of the arguments here.
      return localConstructor.newInstance(
          maturityRating,
          profileNameLabel,
          disableBingeAutoplay,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value: Configurations.PersonasFallbacks.PersonaFallbackValue?)
      {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maturityRating")
    stringAdapter.toJson(writer, value.maturityRating)
    writer.name("profileNameLabel")
    stringAdapter.toJson(writer, value.profileNameLabel)
    writer.name("disableBingeAutoplay")
    disableBingeAutoplayAdapter.toJson(writer, value.disableBingeAutoplay)
    writer.endObject()
  }

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("Configurations.PersonasFallbacks.PersonaFallbackValue").append(')') }
}
