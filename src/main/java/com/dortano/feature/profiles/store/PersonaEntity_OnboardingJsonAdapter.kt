/*
 * Reads and writes PersonaEntity.Onboarding as a JSON object whose "eligible" and "onGoing" keys
 * map to isEligible and isOngoing. fromJson records which keys it saw in a bit mask. When both
 * keys are present it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor, which it looks up by reflection once and caches in constructorRef.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonaEntity_OnboardingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonaEntity.Onboarding>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eligible", "onGoing")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEligible")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others. If two threads race,
   * each only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PersonaEntity.Onboarding>? = null

  override fun fromJson(reader: JsonReader): PersonaEntity.Onboarding {
    var isEligible = false
    var isOngoing = false
    // Each bit still set marks a property that was absent and takes its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        // A JSON null here is an error, not a default. The null result becomes an exception that
        // names both the property and its key.
        0 -> {
          isEligible = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isEligible", "eligible", reader)
          mask = mask and 1.inv()
        }

        1 -> {
          isOngoing = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isOngoing", "onGoing", reader)
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 is binary ...11111100, with bits 0 and 1 both cleared, so both keys were read. If only
    // "eligible" is present the mask is -2 and bit 1 stays set, so the defaults constructor
    // supplies isOngoing.
    if (mask == -4) {
      return PersonaEntity.Onboarding(
          isEligible = isEligible,
          isOngoing = isOngoing
      )
    }
    // Some properties were absent: use the synthetic defaults constructor.
    val localConstructor: Constructor<PersonaEntity.Onboarding> = this.constructorRef
        ?: PersonaEntity.Onboarding::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(isEligible, isOngoing, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: PersonaEntity.Onboarding?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eligible")
    booleanAdapter.toJson(writer, value_.isEligible)
    writer.name("onGoing")
    booleanAdapter.toJson(writer, value_.isOngoing)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("PersonaEntity.Onboarding").append(')')
  }
}
