/*
 * Maps NflConsentRequest to and from a JSON object holding one required nfl key. That key's value
 * is read and written by the NflDto adapter resolved at construction. Unknown keys are skipped,
 * and the request is built only after the closing brace has been read.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Generated code. Do not modify
 */
@Suppress(
    "ClassName",
    "DEPRECATION",
    "DuplicatedCode",
    "LocalVariableName",
    "SpellCheckingInspection",
    "UNCHECKED_CAST",
)
class NflConsentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NflConsentRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nfl")

  private val nflDtoAdapter: JsonAdapter<NflConsentRequest.NflDto> =
      moshi.adapter(NflConsentRequest.NflDto::class.java, emptySet(), "nfl")

  /**
   * 39 = 21 prefix characters + 17 for NflConsentRequest + 1 parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NflConsentRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NflConsentRequest {
    reader.beginObject()
    var _nfl: NflConsentRequest.NflDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails here via unexpectedNull, while an absent key gets through the
        // loop and fails below via missingProperty, so the two cases raise different errors.
        0 -> _nfl = nflDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("nfl", "nfl",
            reader)
      }
    }
    reader.endObject()
    return NflConsentRequest(
        _nfl ?: throw MoshiUtil.missingProperty("nfl", "nfl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NflConsentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nfl")
    nflDtoAdapter.toJson(writer, value_.nfl)
    writer.endObject()
  }
}
