/*
 * Reads and writes OvpTokenErrorDto as a JSON object whose errorCode and description members must
 * both be present and non-null. One string adapter serves both fields. fromJson keeps them as
 * nullable locals during the scan and builds the DTO only after the object ends, so a null value
 * fails at that member, while a missing key fails after endObject.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class OvpTokenErrorDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OvpTokenErrorDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  public override fun fromJson(reader: JsonReader): OvpTokenErrorDto {
    var errorCode: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // errorCode
          errorCode = stringAdapter.fromJson(reader)
          // For example, {"errorCode": null} throws here before description is read.
          if (errorCode == null) {
            throw MoshiUtil.unexpectedNull("errorCode", "errorCode", reader)
          }
        }
        1 -> {
          // description
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw MoshiUtil.unexpectedNull("description", "description", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so an object lacking both keys reports errorCode as
    // missing first.
    return OvpTokenErrorDto(
      errorCode = errorCode ?: throw MoshiUtil.missingProperty("errorCode", "errorCode", reader),
      description = description ?: throw MoshiUtil.missingProperty("description", "description", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OvpTokenErrorDto?) {
    // toJson writes both members in a fixed order and throws for a null value rather than emitting
    // JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value_.errorCode)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OvpTokenErrorDto").append(')')
  }
}
