/*
 * Converts a Configurations.Backend.Auth to and from a JSON object with the keys "umvToken" and
 * "userDetails", passing each value to a Moshi adapter for its own type. fromJson reads the keys
 * in any order and skips unknown ones. It records which of the two keys it saw in the bit mask
 * mask0. When both are present it calls the constructor directly; otherwise it calls a constructor
 * found by reflection and passes the mask, so the absent parameters take their defaults. toJson
 * always writes both keys, in the order above.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_AuthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.Backend.Auth>() {
  /**
   * The position in this list sets the numbers selectName returns below: 0 for "umvToken", 1 for
   * "userDetails", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("umvToken", "userDetails")

  private val umvTokenAdapter: JsonAdapter<Configurations.Backend.ThrottledConfig> =
      moshi.adapter(Configurations.Backend.ThrottledConfig::class.java, emptySet(), "umvToken")

  private val userDetailsAdapter: JsonAdapter<Configurations.Backend.Config> =
      moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "userDetails")

  @Volatile
  private var constructorRef: Constructor<Configurations.Backend.Auth>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Configurations.Backend.Auth").append(')')
  }

  override fun fromJson(reader: JsonReader): Configurations.Backend.Auth {
    var umvToken: Configurations.Backend.ThrottledConfig? = null
    var userDetails: Configurations.Backend.Config? = null
    // Starts with every bit set. Reading a key clears its bit (bit 0 for umvToken, bit 1 for
    // userDetails), and a repeated key clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          umvToken = umvTokenAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("umvToken", "umvToken", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userDetails = userDetailsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userDetails", "userDetails", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both values are non-null here. Example:
    // JSON holding only "umvToken" leaves mask0 at 0xfffffffe, so the else branch runs with bit 1
    // still set and userDetails passed as null for its default to replace.
    return if (mask0 == 0xfffffffc.toInt()) {
      Configurations.Backend.Auth(
        umvToken = umvToken!!,
        userDetails = userDetails!!
      )
    } else {
      val localConstructor: Constructor<Configurations.Backend.Auth> = this.constructorRef ?:
          Configurations.Backend.Auth::class.java.getDeclaredConstructor(Configurations.Backend.ThrottledConfig::class.java,
          Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(umvToken, userDetails, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.Backend.Auth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("umvToken")
    umvTokenAdapter.toJson(writer, value_.umvToken)
    writer.name("userDetails")
    userDetailsAdapter.toJson(writer, value_.userDetails)
    writer.endObject()
  }
}
