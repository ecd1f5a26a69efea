/*
 * Converts JSON objects holding two string maps, codebaseToPersona and personaToCodebase, to and
 * from Configurations.LanguageMappings through Moshi. fromJson reads each map through its own
 * parameterized adapter and rejects JSON null for either map. It notes each key read in a bit
 * mask. With both keys read, the plain constructor builds the result. Otherwise a reflected
 * default-argument constructor, cached after first lookup, fills in declared defaults. toJson
 * writes both maps in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LanguageMappingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.LanguageMappings>() {
  /**
   * Option positions 0 and 1 are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codebaseToPersona",
      "personaToCodebase")

  /**
   * MutableMap::class.java is java.util.Map, so this requests Moshi's map adapter with String keys
   * and String values.
   */
  private val codebaseToPersonaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "codebaseToPersona")

  /**
   * Each value is a JSON array of strings, built from a nested parameterized List type.
   */
  private val personaToCodebaseAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter<Map<String, List<String>>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "personaToCodebase")

  @Volatile
  private var cachedConstructor: Constructor<Configurations.LanguageMappings>? = null

  override fun fromJson(reader: JsonReader): Configurations.LanguageMappings {
    // The reference slots accept null here, so these start as null rather than empty maps; a
    // missing key leaves its bit set for the defaults path.
    var codebaseToPersona: Map<String, String>? = null
    var personaToCodebase: Map<String, List<String>>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // codebaseToPersona
          codebaseToPersona = codebaseToPersonaAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("codebaseToPersona", "codebaseToPersona", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // personaToCodebase
          personaToCodebase = personaToCodebaseAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("personaToCodebase", "personaToCodebase", reader)
          // Bit 2 marks personaToCodebase as read; bit 1 does the same for codebaseToPersona
          // above.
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
    // -4 is ~3: both maps were read.
    if (mask0 == -4) {
      return Configurations.LanguageMappings(
          codebaseToPersona = codebaseToPersona!!,
          personaToCodebase = personaToCodebase!!
      )
    }
    // Both map parameters are looked up by the erased Map type. Example: if only personaToCodebase
    // is present, mask0 = -1 and ~2 = -3. Bit 1 stays set, so codebaseToPersona takes its declared
    // default and the null passed for it is ignored.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Configurations.LanguageMappings> =
        this.cachedConstructor ?: Configurations.LanguageMappings::class.java.getDeclaredConstructor(Map::class.java, Map::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    return localConstructor.newInstance(
        codebaseToPersona,
        personaToCodebase,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.LanguageMappings?) {
    // Null input throws; use nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codebaseToPersona")
    codebaseToPersonaAdapter.toJson(writer, value_.codebaseToPersona)
    writer.name("personaToCodebase")
    personaToCodebaseAdapter.toJson(writer, value_.personaToCodebase)
    writer.endObject()
  }

  /**
   * 53 = 21 for "GeneratedJsonAdapter(" + 31 for "Configurations.LanguageMappings" + 1 for ")".
   */
  override fun toString(): String =
      buildString(53) {
          append("GeneratedJsonAdapter(").append("Configurations.LanguageMappings")
          .append(')') }
}
