/*
 * Maps AppServiceConfigs.GoogleSignIn to and from a JSON object with silentSignInHost and partner
 * keys. Both are optional strings: a missing key and a JSON null both leave the field null.
 * Unknown keys are skipped, and no presence check runs before the constructor call. toJson always
 * writes both keys, in the same order as options.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AppServiceConfigs_GoogleSignInJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppServiceConfigs.GoogleSignIn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("silentSignInHost", "partner")

  /**
   * One adapter serves both keys because both fields are strings; the field name given here is
   * simply the first of the two.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "silentSignInHost")

  public override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("AppServiceConfigs.GoogleSignIn").append(')') }

  public override fun fromJson(reader: JsonReader): AppServiceConfigs.GoogleSignIn {
    var silentSignInHost: String? = null
    var partner: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> silentSignInHost = stringAdapter.fromJson(reader)
        1 -> partner = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppServiceConfigs.GoogleSignIn(
        silentSignInHost = silentSignInHost,
        partner = partner
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppServiceConfigs.GoogleSignIn?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("silentSignInHost")
    stringAdapter.toJson(writer, value_.silentSignInHost)
    writer.name("partner")
    stringAdapter.toJson(writer, value_.partner)
    writer.endObject()
  }
}
