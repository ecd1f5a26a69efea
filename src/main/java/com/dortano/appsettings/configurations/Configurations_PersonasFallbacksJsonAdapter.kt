/*
 * Reads and writes Configurations.PersonasFallbacks as a JSON object with the keys adult, kid,
 * autoplay and nonFallbackStatusCodes. adult and kid share one nested adapter for
 * PersonaFallbackValue, while autoplay and the status-code list each have their own. fromJson
 * clears one bit of mask0 for each key it reads, bits 0 to 3 in key order. It calls the plain
 * constructor only when all four keys were seen; otherwise the cached defaults constructor fills
 * in the missing ones. toJson emits all four keys in the same fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_PersonasFallbacksJsonAdapter(
  moshi: com.squareup.moshi.Moshi,
) : JsonAdapter<Configurations.PersonasFallbacks>() {

  /**
   * selectName returns each key's position here, 0 to 3, and the when branches and mask bits
   * follow that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adult", "kid", "autoplay",
      "nonFallbackStatusCodes")

  private val personaFallbackValueAdapter:
      JsonAdapter<Configurations.PersonasFallbacks.PersonaFallbackValue> =
      moshi.adapter<Configurations.PersonasFallbacks.PersonaFallbackValue>(Configurations.PersonasFallbacks.PersonaFallbackValue::class.java,
      emptySet(), "adult")

  private val autoplayAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "autoplay")

  private val nonFallbackStatusCodesAdapter: JsonAdapter<List<Int>> =
      moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
      Integer::class.javaObjectType), emptySet(), "nonFallbackStatusCodes")

  /**
   * Resolved once, on the first incomplete object, and reused after that; a race may resolve it
   * twice with the same outcome.
   */
  @Volatile
  private var cachedConstructor: Constructor<Configurations.PersonasFallbacks>? = null

  override fun fromJson(reader: JsonReader): Configurations.PersonasFallbacks {
    var adult: Configurations.PersonasFallbacks.PersonaFallbackValue? = null
    var kid: Configurations.PersonasFallbacks.PersonaFallbackValue? = null
    // false is only a placeholder; when autoplay is absent its mask bit stays set and the defaults
    // constructor ignores this value.
    var autoplay: kotlin.Boolean? = false
    var nonFallbackStatusCodes: List<kotlin.Int>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // adult
          adult = personaFallbackValueAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adult",
              "adult", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // kid
          kid = personaFallbackValueAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("kid", "kid",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // autoplay
          autoplay = autoplayAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("autoplay", "autoplay",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // nonFallbackStatusCodes
          nonFallbackStatusCodes = nonFallbackStatusCodesAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("nonFallbackStatusCodes", "nonFallbackStatusCodes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only adult and kid gives -1 and ~1 and ~2 = 0xfffffffc, which is not
    // 0xfffffff0, so the reflective path runs with bits 2 and 3 still set.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Configurations.PersonasFallbacks(
          adult = adult!!,
          kid = kid!!,
          autoplay = autoplay!!,
          nonFallbackStatusCodes = nonFallbackStatusCodes!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Configurations.PersonasFallbacks> =
          this.cachedConstructor ?:
              Configurations.PersonasFallbacks::class.java.getDeclaredConstructor(Configurations.PersonasFallbacks.PersonaFallbackValue::class.java,
              Configurations.PersonasFallbacks.PersonaFallbackValue::class.java, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also{ this.cachedConstructor = it }
      // Arguments follow the constructor's parameter order, then the mask and a null marker. Any
      // argument whose bit is still set is replaced by its declared default, so null or the false
      // placeholder never reaches the object.
      return localConstructor.newInstance(
          adult,
          kid,
          autoplay,
          nonFallbackStatusCodes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Configurations.PersonasFallbacks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adult")
    personaFallbackValueAdapter.toJson(writer, value.adult)
    writer.name("kid")
    personaFallbackValueAdapter.toJson(writer, value.kid)
    writer.name("autoplay")
    autoplayAdapter.toJson(writer, value.autoplay)
    writer.name("nonFallbackStatusCodes")
    nonFallbackStatusCodesAdapter.toJson(writer, value.nonFallbackStatusCodes)
    writer.endObject()
  }

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("Configurations.PersonasFallbacks").append(')') }
}
