/*
 * Converts a ClientSDK.Account with three string fields to and from a JSON object. Names are
 * matched against a small table, and each field read clears its bit in a mask. If any field is
 * missing, construction goes through a reflectively found defaults constructor, so the missing
 * properties take their declared defaults.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.ClientSDK
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

class Configurations_ClientSDK_AccountJsonAdapter(moshi: Moshi) :
  JsonAdapter<ClientSDK.Account>() {
  /**
   * Each name's index here is also its when branch and its cleared bit: getFirstPartyDataUrl 0x1,
   * setFirstPartyDataUrl 0x2, passwordVerification 0x4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("getFirstPartyDataUrl",
      "setFirstPartyDataUrl", "passwordVerification")

  /**
   * One String adapter handles all three fields, and a JSON null for any of them fails the read
   * instead of falling back to a default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "getFirstPartyDataUrl")

  @Volatile
  private var constructor: Constructor<ClientSDK.Account>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"Configurations.ClientSDK.Account"})"

  override fun fromJson(reader: JsonReader): ClientSDK.Account {
    var mask0 = -1
    var getFirstPartyDataUrl: String? = null
    var setFirstPartyDataUrl: String? = null
    var passwordVerification: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          getFirstPartyDataUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("getFirstPartyDataUrl",
              "getFirstPartyDataUrl", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          setFirstPartyDataUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("setFirstPartyDataUrl",
              "setFirstPartyDataUrl", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          passwordVerification = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("passwordVerification",
              "passwordVerification", reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0.inv().shl(3) is -8, or 0xFFFFFFF8. If only passwordVerification is missing, mask0 is -1
    // and ~1 and ~2, which is -4; bit 0x4 is still set, so the defaults constructor runs and that
    // property gets its declared default.
    return if (mask0 == 0.inv().shl(3)) {
      ClientSDK.Account(
          getFirstPartyDataUrl = getFirstPartyDataUrl!!,
          setFirstPartyDataUrl = setFirstPartyDataUrl!!,
          passwordVerification = passwordVerification!!
      )
    } else {
      // Cached after the first lookup. The parameters are the three strings, the mask int and the
      // marker type, in the same order as the newInstance arguments below.
      val localConstructor: Constructor<ClientSDK.Account> = this.constructor ?:
          ClientSDK.Account::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructor = it }
      localConstructor.newInstance(
          getFirstPartyDataUrl,
          setFirstPartyDataUrl,
          passwordVerification,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null Account, then writes all three names in table order whatever their values.
   */
  override fun toJson(writer: JsonWriter, value_: ClientSDK.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("getFirstPartyDataUrl")
    stringAdapter.toJson(writer, value_.getFirstPartyDataUrl)
    writer.name("setFirstPartyDataUrl")
    stringAdapter.toJson(writer, value_.setFirstPartyDataUrl)
    writer.name("passwordVerification")
    stringAdapter.toJson(writer, value_.passwordVerification)
    writer.endObject()
  }
}
