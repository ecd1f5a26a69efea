/*
 * Converts JwtTokenRawPayload to and from JSON objects. fromJson reads keys in any order, matching
 * each against options to pick a field adapter, and builds the payload only after the object
 * closes. toJson writes the four keys in a fixed order. Both directions reject nulls.
 */
package com.dortano.feature.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A JSON adapter for [JwtTokenRawPayload] with Moshi.
 */
internal class JwtTokenRawPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<JwtTokenRawPayload>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering these names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extra", "exp",
      "sub", "iat")

  private val extraAdapter: JsonAdapter<JwtTokenRawPayload.Extra> =
      moshi.adapter(JwtTokenRawPayload.Extra::class.java, emptySet(), "extra")

  /**
   * One Int adapter serves both exp and iat.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "exp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sub")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): JwtTokenRawPayload {
    // Null here means the key has not been seen yet; a repeated key overwrites the earlier value,
    // so the last one wins.
    var extra: JwtTokenRawPayload.Extra? = null
    var exp: Int? = null
    var sub: String? = null
    var iat: Int? = null
    reader.beginObject()
    inner@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once rather than leaving the field unset.
          extra = extraAdapter.fromJson(reader) ?: throw unexpectedNull("extra", "extra", reader)
        }
        1 -> {
          exp = intAdapter.fromJson(reader) ?: throw unexpectedNull("exp", "exp", reader)
        }
        2 -> {
          sub = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sub", "sub", reader)
        }
        3 -> {
          iat = intAdapter.fromJson(reader) ?: throw unexpectedNull("iat", "iat", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their values, so extra claims do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four keys missing from the object fails here, after the whole object has been
    // consumed.
    return JwtTokenRawPayload(
        extra = extra ?: throw missingProperty("extra", "extra", reader),
        exp = exp ?: throw missingProperty("exp", "exp", reader),
        sub = sub ?: throw missingProperty("sub", "sub", reader),
        iat = iat ?: throw missingProperty("iat", "iat", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: JwtTokenRawPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extra")
    extraAdapter.toJson(writer, value_.extra)
    writer.name("exp")
    intAdapter.toJson(writer, value_.exp)
    writer.name("sub")
    stringAdapter.toJson(writer, value_.sub)
    writer.name("iat")
    intAdapter.toJson(writer, value_.iat)
    writer.endObject()
  }

  /**
   * The capacity of 40 fits the 21-character prefix, the 18-character name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JwtTokenRawPayload").append(')') }
}
