/*
 * Converts a Configurations.Backend.Account to and from a JSON object with six named members,
 * handing each member's value to a nested Moshi adapter. fromJson matches member names against the
 * options table and parses each value. It records which members it saw by clearing bits in an Int
 * mask. The mask then chooses between a direct constructor call and a reflective call to the
 * Kotlin defaults constructor, which is looked up once and kept in a field. toJson writes all six
 * members in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.Backend.Account>() {
  /**
   * selectName returns a name's position in this list: 0 for sendVerificationEmail up to 5 for
   * getPublicProfile. The when branches and mask bits in fromJson depend on this order, so
   * reordering entries would shift them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sendVerificationEmail",
      "setFirstPartyData", "setNflConsent", "getFirstPartyData", "validatePassword",
      "getPublicProfile")

  private val sendVerificationEmailConfigAdapter: JsonAdapter<Configurations.Backend.SendVerificationEmailConfig>
      = moshi.adapter(Configurations.Backend.SendVerificationEmailConfig::class.java, emptySet(),
      "sendVerificationEmail")

  /**
   * One adapter serves all five Config-typed members because they share a type and carry no
   * qualifier annotations (emptySet). The name argument is just the first member it serves.
   */
  private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
      moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "setFirstPartyData")

  @Volatile
  private var constructor: Constructor<Configurations.Backend.Account>? = null

  /**
   * The capacity of 52 is the exact length: 21 characters for "GeneratedJsonAdapter(", 30 for the
   * class name and 1 for ')'.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Configurations.Backend.Account").append(')') }

  override fun fromJson(reader: JsonReader): Configurations.Backend.Account {
    var sendVerificationEmail: Configurations.Backend.SendVerificationEmailConfig? = null
    var setFirstPartyData: Configurations.Backend.Config? = null
    var setNflConsent: Configurations.Backend.Config? = null
    var getFirstPartyData: Configurations.Backend.Config? = null
    var validatePassword: Configurations.Backend.Config? = null
    var getPublicProfile: Configurations.Backend.Config? = null
    // Starts with all 32 bits set, and each member read clears its own bit: bit 0 for
    // sendVerificationEmail up to bit 5 for getPublicProfile. A low bit still set afterwards marks
    // a member absent from the JSON. A repeated key overwrites the earlier value and clears the
    // same bit again.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here is rejected with Moshi's unexpectedNull exception, carrying the
          // reader's path, rather than being stored as null.
          sendVerificationEmail = sendVerificationEmailConfigAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sendVerificationEmail", "sendVerificationEmail", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          setFirstPartyData = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("setFirstPartyData", "setFirstPartyData", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          setNflConsent = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("setNflConsent", "setNflConsent", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          getFirstPartyData = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getFirstPartyData", "getFirstPartyData", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          validatePassword = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("validatePassword", "validatePassword", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          getPublicProfile = configAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("getPublicProfile", "getPublicProfile", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, which is reached only when all six members
    // were read; that also guarantees the !! below never throws. Example: JSON holding just
    // sendVerificationEmail and validatePassword leaves 0xffffffee, so bits 1, 2, 3 and 5 stay set
    // and the else branch runs.
    if (mask == 0xffffffc0.toInt()) {
      // All fields were present, so the primary constructor can be called directly.
      return Configurations.Backend.Account(
          sendVerificationEmail = sendVerificationEmail!!,
          setFirstPartyData = setFirstPartyData!!,
          setNflConsent = setNflConsent!!,
          getFirstPartyData = getFirstPartyData!!,
          validatePassword = validatePassword!!,
          getPublicProfile = getPublicProfile!!
      )
    } else {
      // Missing fields fall back to the synthetic defaults constructor.
      val localConstructor: Constructor<Configurations.Backend.Account> =
          this.constructor ?: Configurations.Backend.Account::class.java.getDeclaredConstructor(
            Configurations.Backend.SendVerificationEmailConfig::class.java,
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java,
            Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // For each set bit in mask, the defaults constructor uses that parameter's declared default,
      // so the nulls passed for absent members are ignored. The trailing null fills the marker
      // parameter.
      var `value` =
          localConstructor.newInstance(sendVerificationEmail, setFirstPartyData, setNflConsent,
          getFirstPartyData, validatePassword, getPublicProfile, mask, null)
      return `value`
    }
  }

  override fun toJson(writer: JsonWriter, value: Configurations.Backend.Account?) {
    // Refuses a null Account rather than writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every member is written whether or not it holds its default, so reading this output back
    // sees all six names.
    writer.beginObject()
    writer.name("sendVerificationEmail")
    sendVerificationEmailConfigAdapter.toJson(writer, value.sendVerificationEmail)
    writer.name("setFirstPartyData")
    configAdapter.toJson(writer, value.setFirstPartyData)
    writer.name("setNflConsent")
    configAdapter.toJson(writer, value.setNflConsent)
    writer.name("getFirstPartyData")
    configAdapter.toJson(writer, value.getFirstPartyData)
    writer.name("validatePassword")
    configAdapter.toJson(writer, value.validatePassword)
    writer.name("getPublicProfile")
    configAdapter.toJson(writer, value.getPublicProfile)
    writer.endObject()
  }
}
