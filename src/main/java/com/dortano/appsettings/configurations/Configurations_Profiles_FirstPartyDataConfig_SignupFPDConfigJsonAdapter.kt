/*
 * Converts SignupFPDConfig to and from JSON with Moshi. The list stored in the signupFields
 * property travels under the JSON key requiredFields, and alphaKeyboardForPostal is a flag.
 * fromJson reads the object once and hands each value to a nested adapter built from the Moshi
 * instance. It records in a bit mask which keys appeared, and that mask chooses between the plain
 * constructor and a reflectively found defaults constructor, which is cached in constructorRef.
 * toJson writes both properties back under the same keys.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_Profiles_FirstPartyDataConfig_SignupFPDConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig>() {
  /**
   * selectName returns 0 for requiredFields and 1 for alphaKeyboardForPostal, so this order must
   * match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requiredFields",
      "alphaKeyboardForPostal")

  private val signupFieldsAdapter: JsonAdapter<List<Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields::class.java),
          emptySet(), "signupFields")

  private val alphaKeyboardForPostalAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "alphaKeyboardForPostal")

  @Volatile
  private var constructorRef:
      Constructor<Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig>? = null

  public override fun fromJson(reader: JsonReader):
      Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig {
    var signupFields:
        List<Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig.SignupFields>? =
        null
    var alphaKeyboardForPostal: Boolean? = false
    // Starts with every bit set; reading requiredFields clears bit 0 and reading
    // alphaKeyboardForPostal clears bit 1, so a bit still set marks a parameter that takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws, naming both the property and its JSON key; a repeated
          // key overwrites the earlier value and clears the same bit again.
          signupFields = signupFieldsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("signupFields",
              "requiredFields", reader)
          // $mask is inverted
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          alphaKeyboardForPostal = alphaKeyboardForPostalAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("alphaKeyboardForPostal", "alphaKeyboardForPostal", reader)
          // $mask is inverted
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both keys appeared; an
    // object with just requiredFields leaves mask0 at -2 and goes the reflective way.
    return if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      val signupFields_ = signupFields!!
      val alphaKeyboardForPostal_ = alphaKeyboardForPostal!!
      Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig(signupFields_,
          alphaKeyboardForPostal_) 
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      return (constructorRef ?: Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(signupFields,
          alphaKeyboardForPostal, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requiredFields")
    signupFieldsAdapter.toJson(writer, value_.signupFields)
    writer.name("alphaKeyboardForPostal")
    alphaKeyboardForPostalAdapter.toJson(writer, value_.alphaKeyboardForPostal)
    writer.endObject()
  }

  public override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig").append(')') }
}
