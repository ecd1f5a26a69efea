/*
 * Converts between a JSON object and Configurations.ClientSDK.PublicProfile using Moshi. fromJson
 * reads the four known keys in any order and skips all others. It records each key it reads by
 * clearing that key's bit in an int mask. With all four keys present it calls the constructor
 * directly; otherwise it calls a cached constructor, found by reflection, that takes the mask so
 * absent parameters get their declared defaults. An explicit JSON null for any key throws rather
 * than falling back to a default.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_ClientSDK_PublicProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.ClientSDK.PublicProfile>() {
  /**
   * This order fixes the indices selectName returns: 0 url, 1 verificationEnabled, 2
   * withFirstPartyData, 3 withOptOuts, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "verificationEnabled",
      "withFirstPartyData", "withOptOuts")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "verificationEnabled")

  @Volatile
  private var constructorRef: Constructor<Configurations.ClientSDK.PublicProfile>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("Configurations.ClientSDK.PublicProfile").append(')')
    }

  public override fun fromJson(reader: JsonReader): Configurations.ClientSDK.PublicProfile {
    var url: String? = null
    // false is only a placeholder: when a key is absent, its mask bit makes the constructor use
    // the declared default instead of this value.
    var verificationEnabled: Boolean? = false
    var withFirstPartyData: Boolean? = false
    var withOptOuts: Boolean? = false
    // Starts as -1, with every bit set; bit n is cleared once the key at option index n is read,
    // and a repeated key only overwrites the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = urlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          verificationEnabled = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("verificationEnabled",
              "verificationEnabled", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          withFirstPartyData = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("withFirstPartyData",
              "withFirstPartyData", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          withOptOuts = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("withOptOuts",
              "withOptOuts", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a payload with only url and withOptOuts clears bits 0 and 3, leaving 0xfffffff6, so
    // this test fails and the reflective call below fills the two missing booleans from their
    // defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Configurations.ClientSDK.PublicProfile(
          url = url as String,
          verificationEnabled = verificationEnabled!!,
          withFirstPartyData = withFirstPartyData!!,
          withOptOuts = withOptOuts!!
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Configurations.ClientSDK.PublicProfile> =
        this.constructorRef ?:
            Configurations.ClientSDK.PublicProfile::class.java.getDeclaredConstructor(String::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then the mask, then null for the trailing
    // marker parameter.
    return localConstructor.newInstance(
        url,
        verificationEnabled,
        withFirstPartyData,
        withOptOuts,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.PublicProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("verificationEnabled")
    booleanAdapter.toJson(writer, value_.verificationEnabled)
    writer.name("withFirstPartyData")
    booleanAdapter.toJson(writer, value_.withFirstPartyData)
    writer.name("withOptOuts")
    booleanAdapter.toJson(writer, value_.withOptOuts)
    writer.endObject()
  }
}
