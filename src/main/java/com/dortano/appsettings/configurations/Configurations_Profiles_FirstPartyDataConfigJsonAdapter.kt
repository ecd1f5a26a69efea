/*
 * Converts Configurations.Profiles.FirstPartyDataConfig to and from a JSON object with a single
 * key, "signUp", whose value goes through Moshi's adapter for SignupFPDConfig. When the key is
 * present fromJson calls the primary constructor. When it is absent, the synthetic defaults
 * constructor, cached after its first lookup, supplies the property.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Profiles.FirstPartyDataConfig
import com.dortano.appsettings.configurations.Configurations.Profiles.FirstPartyDataConfig.SignupFPDConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class Configurations_Profiles_FirstPartyDataConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FirstPartyDataConfig>() {
  /**
   * The JSON key "signUp" maps to the property signupFPDConfig in both directions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signUp")

  private val signupFPDConfigAdapter: JsonAdapter<SignupFPDConfig> =
      moshi.adapter(SignupFPDConfig::class.java, emptySet(), "signupFPDConfig")

  @Volatile
  private var constructorRef: Constructor<FirstPartyDataConfig>? = null

  public override fun fromJson(reader: JsonReader): FirstPartyDataConfig {
    var _mask0 = -1
    var signupFPDConfig: SignupFPDConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws, with signupFPDConfig given as the property and "signUp" as the
          // key.
          signupFPDConfig = signupFPDConfigAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("signupFPDConfig", "signUp", reader)
          // Plain assignment gives the same result as AND here, because with one tracked bit, -1
          // AND 0xfffffffe equals 0xfffffffe.
          _mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "signUp" never appeared, the mask stays -1 and the reflective path below runs instead.
    if (_mask0 == 0xfffffffe.toInt()) {
      return FirstPartyDataConfig(
          signupFPDConfig = signupFPDConfig as SignupFPDConfig,
      )
    }
    // The signature is the one property, an int mask and the marker type; the null passed below
    // fills the marker.
    val _constructorCache = this.constructorRef ?:
        (FirstPartyDataConfig::class.java.getDeclaredConstructor(SignupFPDConfig::class.java,
        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }) 
    return _constructorCache.newInstance(
        signupFPDConfig,
        _mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FirstPartyDataConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signUp")
    signupFPDConfigAdapter.toJson(writer, value_.signupFPDConfig)
    writer.endObject()
  }

  /**
   * The capacity of 66 is 21 + 44 + 1 characters.
   */
  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("Configurations.Profiles.FirstPartyDataConfig").append(')') }
}
