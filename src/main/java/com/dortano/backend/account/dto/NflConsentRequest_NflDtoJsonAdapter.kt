/*
 * Reads and writes NflConsentRequest.NflDto as a JSON object with one required boolean consent
 * key, using the primitive boolean adapter fetched from Moshi at construction.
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
class NflConsentRequest_NflDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NflConsentRequest.NflDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("consent")

  /**
   * javaPrimitiveType is never null for Boolean, so the !! cannot throw.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "consent")

  /**
   * 46 = 21 prefix characters + 24 for NflConsentRequest.NflDto + 1 parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NflConsentRequest.NflDto").append(')')
  }

  override fun fromJson(reader: JsonReader): NflConsentRequest.NflDto {
    reader.beginObject()
    // The local is nullable so an absent key can be told apart from false: {"consent":false}
    // yields consent = false, while {} reaches the missingProperty throw below.
    var _consent: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> _consent = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("consent",
            "consent", reader)
      }
    }
    reader.endObject()
    return NflConsentRequest.NflDto(
        _consent ?: throw MoshiUtil.missingProperty("consent", "consent", reader)
    )
  }

  /**
   * Null input throws rather than writing JSON null. For non-null input the consent key is always
   * written, with true or false.
   */
  override fun toJson(writer: JsonWriter, value_: NflConsentRequest.NflDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consent")
    booleanAdapter.toJson(writer, value_.consent)
    writer.endObject()
  }
}
