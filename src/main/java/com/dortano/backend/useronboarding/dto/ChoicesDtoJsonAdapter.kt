/*
 * Converts ChoicesDto to and from a one-field JSON object with Moshi. The "uuids" array goes
 * through a List<String> adapter obtained from the Moshi instance at construction. Reading walks
 * the object's names, keeps only "uuids" and fails if its value is null or absent. Writing emits
 * that single field.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ChoicesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChoicesDto>() {

  /**
   * selectName returns 0 for "uuids" and -1 for any other name; the loop skips that name together
   * with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuids")

  private val uuidsAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "uuids")

  override fun fromJson(reader: JsonReader): ChoicesDto {
    var uuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated key keeps the last value read.
        0 -> uuids = uuidsAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull(
            "uuids", "uuids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "uuids" key throws here instead of producing a DTO without a list.
    return ChoicesDto(
        uuids = uuids ?: throw MoshiUtil.missingProperty("uuids", "uuids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChoicesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuids")
    uuidsAdapter.toJson(writer, value_.uuids)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChoicesDto)"
}
