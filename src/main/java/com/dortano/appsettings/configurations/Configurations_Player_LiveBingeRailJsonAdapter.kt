/*
 * Converts Configurations.Player.LiveBingeRail, which holds six integer settings, to and from a
 * flat JSON object, using one Int adapter for every field. fromJson accepts keys in any order and
 * records each arrival by clearing the matching bit of a mask. Afterwards it calls the primary
 * constructor if all six keys were present, or a cached reflective default-argument constructor
 * otherwise. toJson writes all six in the order of options.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_Player_LiveBingeRailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Configurations.Player.LiveBingeRail>() {
  /**
   * A key's position in this list is its selectName index, its case label and its mask bit, so
   * interactionTimeout is bit 0 and retryAfter is bit 5. Reordering the list without also changing
   * the cases and masks would misassign values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interactionTimeout", "countdownTimeout", "jitterMin", "jitterMax",
      "maxRetries", "retryAfter")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "interactionTimeout")

  @Volatile
  private var constructorRef: Constructor<Configurations.Player.LiveBingeRail>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("Configurations.Player.LiveBingeRail").append(')') }

  override fun fromJson(reader: JsonReader): Configurations.Player.LiveBingeRail {
    // These zeros are only placeholders. When a key is missing, its bit stays set and the
    // constructor computes the declared default instead of using the 0.
    var interactionTimeout: Int = 0
    var countdownTimeout: Int = 0
    var jitterMin: Int = 0
    var jitterMax: Int = 0
    var maxRetries: Int = 0
    var retryAfter: Int = 0
    // Each case below clears exactly one of the low six bits; bits 6 and above stay set
    // throughout.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          interactionTimeout = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("interactionTimeout", "interactionTimeout", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          countdownTimeout = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("countdownTimeout", "countdownTimeout", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          jitterMin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("jitterMin", "jitterMin",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          jitterMax = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("jitterMax", "jitterMax",
              reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          maxRetries = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("maxRetries", "maxRetries",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          retryAfter = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("retryAfter", "retryAfter",
              reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // All properties were present: call the primary constructor directly
    if (mask == 0xffffffc0.toInt()) {
      // 0xffffffc0 is -1 with bits 0 to 5 cleared, so this path runs only when every key appeared
      // at least once.
      return Configurations.Player.LiveBingeRail(
        interactionTimeout = interactionTimeout,
        countdownTimeout = countdownTimeout,
        jitterMin = jitterMin,
        jitterMax = jitterMax,
        maxRetries = maxRetries,
        retryAfter = retryAfter
      )
    } else {
      // The lookup lists seven int parameters, the six properties plus the mask, followed by the
      // marker type. For example, JSON with only maxRetries and retryAfter clears bits 4 and 5,
      // giving 0xffffffcf, so the first four properties take their defaults.
      val localConstructor: Constructor<Configurations.Player.LiveBingeRail> = this.constructorRef
          ?: Configurations.Player.LiveBingeRail::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(interactionTimeout, countdownTimeout, jitterMin, jitterMax,
          maxRetries, retryAfter, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Player.LiveBingeRail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six values are written on each call, including any that were defaults because the input
    // lacked them.
    writer.beginObject()
    writer.name("interactionTimeout")
    intAdapter.toJson(writer, value_.interactionTimeout)
    writer.name("countdownTimeout")
    intAdapter.toJson(writer, value_.countdownTimeout)
    writer.name("jitterMin")
    intAdapter.toJson(writer, value_.jitterMin)
    writer.name("jitterMax")
    intAdapter.toJson(writer, value_.jitterMax)
    writer.name("maxRetries")
    intAdapter.toJson(writer, value_.maxRetries)
    writer.name("retryAfter")
    intAdapter.toJson(writer, value_.retryAfter)
    writer.endObject()
  }
}
