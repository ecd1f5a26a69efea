/*
 * Reads and writes Configurations.PersonalisationEndpoints.Sections as a JSON object with one key,
 * personalisedSectionsTimeouts, which holds a list of integers. fromJson records in a bitmask
 * whether that key appeared. If it did, fromJson calls the plain constructor. If it did not,
 * fromJson calls the Kotlin defaults constructor, found by reflection, so the declared default
 * applies.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_PersonalisationEndpoints_SectionsJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<Configurations.PersonalisationEndpoints.Sections>() {

  private val options: JsonReader.Options = JsonReader.Options.of("personalisedSectionsTimeouts")

  private val personalisedSectionsTimeoutsAdapter: JsonAdapter<List<Int>> =
      moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
      Integer::class.javaObjectType), emptySet(), "personalisedSectionsTimeouts")

  /**
   * Filled on the first read that needs defaults; concurrent first reads may each look it up,
   * which only stores the same constructor twice.
   */
  @Volatile
  private var cachedConstructor:
      Constructor<Configurations.PersonalisationEndpoints.Sections>? = null

  override fun fromJson(reader: JsonReader): Configurations.PersonalisationEndpoints.Sections {
    var personalisedSectionsTimeouts: List<kotlin.Int>? = null
    // Bits start set; bit 0 is cleared once personalisedSectionsTimeouts is read, so a bit still
    // set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // personalisedSectionsTimeouts
          personalisedSectionsTimeouts = personalisedSectionsTimeoutsAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("personalisedSectionsTimeouts", "personalisedSectionsTimeouts", reader)
          // A repeated key replaces the earlier list, so the last occurrence wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with the key present, -1 and 0xfffffffe gives 0xfffffffe, so this branch runs; with
    // the key absent, mask0 stays -1 and the reflective branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Configurations.PersonalisationEndpoints.Sections(
          personalisedSectionsTimeouts = personalisedSectionsTimeouts!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Configurations.PersonalisationEndpoints.Sections> =
          this.cachedConstructor ?:
              Configurations.PersonalisationEndpoints.Sections::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also{ this.cachedConstructor = it }
      // Bit 0 set in mask0 makes the constructor ignore the null list and use the default; the
      // final null fills the marker parameter.
      return localConstructor.newInstance(
          personalisedSectionsTimeouts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value: Configurations.PersonalisationEndpoints.Sections?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personalisedSectionsTimeouts")
    personalisedSectionsTimeoutsAdapter.toJson(writer, value.personalisedSectionsTimeouts)
    writer.endObject()
  }

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("Configurations.PersonalisationEndpoints.Sections").append(')') }
}
