/*
 * Reads and writes the extra object of a JWT payload, which carries one ppt string. fromJson
 * requires that key and ignores all others; toJson writes only that key and refuses a null object.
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
 * A JSON adapter for [JwtTokenRawPayload.Extra] with Moshi.
 */
internal class JwtTokenRawPayload_ExtraJsonAdapter(moshi: Moshi) :
    JsonAdapter<JwtTokenRawPayload.Extra>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ppt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ppt")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): JwtTokenRawPayload.Extra {
    var ppt: String? = null
    reader.beginObject()
    inner@while (reader.hasNext()) {
      // Index 0 is ppt, the only name in options; any other key selects -1.
      when (reader.selectName(options)) {
        0 -> {
          // A later duplicate ppt replaces an earlier one, and an explicit null throws at once.
          ppt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ppt", "ppt", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without ppt, such as {}, throws missingProperty here.
    return JwtTokenRawPayload.Extra(
        ppt = ppt ?: throw missingProperty("ppt", "ppt", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: JwtTokenRawPayload.Extra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ppt")
    stringAdapter.toJson(writer, value_.ppt)
    writer.endObject()
  }

  /**
   * The capacity of 46 is 21 prefix characters plus 24 for the name plus one parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("JwtTokenRawPayload.Extra").append(')') }
}
