/*
 * Converts JSON objects with bufferingEventDelayMs and enabled to and from
 * Configurations.LivePreRoll through Moshi. fromJson reads the two keys in any order, throws on a
 * JSON null for either, and clears one mask bit for each key seen. A full mask uses the plain
 * constructor. Any other mask goes to a reflected default-argument constructor that is stored
 * after first lookup. toJson writes the Long and the Boolean back under the same names.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_LivePreRollJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.LivePreRoll>() {
  /**
   * Index 0 is bufferingEventDelayMs and index 1 is enabled, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bufferingEventDelayMs", "enabled")

  private val bufferingEventDelayMsAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "bufferingEventDelayMs")

  private val enabledAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

  @Volatile
  private var cachedConstructor: Constructor<Configurations.LivePreRoll>? = null

  override fun fromJson(reader: JsonReader): Configurations.LivePreRoll {
    var bufferingEventDelayMs: Long? = 0L
    // 0L and false keep both values non-null for the primitive long and boolean slots of the
    // reflective constructor when a key is absent.
    var enabled: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // bufferingEventDelayMs
          bufferingEventDelayMs = bufferingEventDelayMsAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("bufferingEventDelayMs", "bufferingEventDelayMs",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // enabled
          enabled = enabledAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("enabled",
              "enabled", reader)
          // Bit 2 marks enabled as read; bit 1 is cleared above for bufferingEventDelayMs.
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
    // -4 is ~3, so both keys appeared.
    if (mask0 == -4) {
      return Configurations.LivePreRoll(
          bufferingEventDelayMs = bufferingEventDelayMs!!,
          enabled = enabled!!
      )
    }
    // Example: JSON with only enabled gives mask0 = -1 and ~2 = -3. Bit 1 stays set, so
    // bufferingEventDelayMs takes its declared default and the passed 0L is ignored.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Configurations.LivePreRoll> =
        this.cachedConstructor ?: Configurations.LivePreRoll::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    return localConstructor.newInstance(
        bufferingEventDelayMs,
        enabled,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.LivePreRoll?) {
    // Null input throws; nullSafe() is the route for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bufferingEventDelayMs")
    bufferingEventDelayMsAdapter.toJson(writer, value_.bufferingEventDelayMs)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  /**
   * 48 = 21 for "GeneratedJsonAdapter(" + 26 for "Configurations.LivePreRoll" + 1 for ")".
   */
  override fun toString(): String =
      buildString(48) {
          append("GeneratedJsonAdapter(").append("Configurations.LivePreRoll").append(')') }
}
