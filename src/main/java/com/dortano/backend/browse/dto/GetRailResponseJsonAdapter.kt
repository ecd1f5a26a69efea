/*
 * Reads and writes a GetRailResponse using the RailData adapter and a List<ErrorDto> adapter. Two
 * checks enforce "data": a null value is rejected while reading, and a missing key is rejected
 * after endObject. The "errors" key stays optional, and keys outside the options list are skipped.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetRailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetRailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  /**
   * The third argument, "data", only labels this property in Moshi error messages.
   */
  private val railDataAdapter: JsonAdapter<RailData> = moshi.adapter(RailData::class.java,
      emptySet(), "data")

  /**
   * The List<ErrorDto> type is built at runtime because a class literal cannot express its element
   * type.
   */
  private val errorListAdapter: JsonAdapter<List<ErrorDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorDto::class.java), emptySet(),
      "errors")

  override fun fromJson(reader: JsonReader): GetRailResponse {
    var `data_`: RailData? = null
    var errors: List<ErrorDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null value for "data" throws right here, before the rest of the object is
        // read.
        0 -> `data_` = railDataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_",
            "data", reader)
        1 -> errors = errorListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetRailResponse(
        data = `data_` ?: throw MoshiUtil.missingProperty("data_", "data", reader),
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetRailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    railDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    errorListAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the length of "GeneratedJsonAdapter(GetRailResponse)": 21 + 15 + 1
   * characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GetRailResponse").append(')') }
}
