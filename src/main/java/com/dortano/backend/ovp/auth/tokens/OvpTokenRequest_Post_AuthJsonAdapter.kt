/*
 * Maps Post.Auth to and from a JSON object with five required string keys and an optional
 * "personaId". The read loop matches each key by its index in options. It sends the five required
 * keys through one shared non-null String adapter and personaId through a nullable one, and drops
 * unknown keys along with their values. After the object ends, each required field is checked in
 * constructor order. toJson writes all six keys in a fixed order, whatever order they were read
 * in.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OvpTokenRequest_Post_AuthJsonAdapter(moshi: Moshi) :
    JsonAdapter<OvpTokenRequest.Post.Auth>() {
  /**
   * Indices follow this order, from 0 for "authScheme" to 5 for "personaId", and the when branches
   * below must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authScheme", "authToken",
      "provider", "providerTerritory", "proposition", "personaId")

  /**
   * This one adapter serves all five required fields, even though it is requested under the
   * "authScheme" name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authScheme")

  /**
   * The same String lookup, typed as String? so that a JSON null can be stored.
   */
  private val personaIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "personaId")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OvpTokenRequest.Post.Auth {
          var authScheme: String? = null
      var authToken: String? = null
      var provider: String? = null
      var providerTerritory: String? = null
      var proposition: String? = null
      var personaId: String? = null
    
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
              // An explicit null for any required key throws at once and names that key.
              authScheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authScheme",
                  "authScheme", reader)
            }
          1 -> {
              authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken",
                  "authToken", reader)
            }
          2 -> {
              provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                  "provider", reader)
            }
          3 -> {
              providerTerritory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "providerTerritory", "providerTerritory", reader)
            }
          4 -> {
              proposition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proposition",
                  "proposition", reader)
            }
          5 -> {
              // There is no null check here: both {"personaId":null} and a missing key leave
              // personaId null, and a repeated key keeps the last value.
              personaId = personaIdAdapter.fromJson(reader)
            }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
      }
      reader.endObject()
      // Example: input with only authScheme and authToken passes those two checks and throws at
      // provider, the first one missing.
      return OvpTokenRequest.Post.Auth(
          authScheme = authScheme ?: throw Util.missingProperty("authScheme", "authScheme", reader),
          authToken = authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
          provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
          providerTerritory = providerTerritory ?: throw Util.missingProperty("providerTerritory",
              "providerTerritory", reader),
          proposition = proposition ?: throw Util.missingProperty("proposition", "proposition", reader),
          personaId = personaId
      )
    }

  override fun toJson(writer: JsonWriter, value_: OvpTokenRequest.Post.Auth?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authScheme")
    stringAdapter.toJson(writer, value_.authScheme)
    writer.name("authToken")
    stringAdapter.toJson(writer, value_.authToken)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("providerTerritory")
    stringAdapter.toJson(writer, value_.providerTerritory)
    writer.name("proposition")
    stringAdapter.toJson(writer, value_.proposition)
    // A null personaId is passed to the writer as a JSON null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    writer.name("personaId")
    personaIdAdapter.toJson(writer, value_.personaId)
    writer.endObject()
  }

  /**
   * 47 = 21 for "GeneratedJsonAdapter(" + 25 for "OvpTokenRequest.Post.Auth" + 1 for ")".
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OvpTokenRequest.Post.Auth").append(')')
    }
}
