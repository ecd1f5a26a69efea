/*
 * Parses and writes the top-level response object. "data" goes to the DataDto adapter and "errors"
 * to a List<ErrorsDto> adapter, both obtained from Moshi at construction. Unlike the nested
 * adapters, only one of its two fields is mandatory: "data" must be present and non-null, while
 * "errors" may be missing or null.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetOnboardingChoicesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetOnboardingChoicesDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val dataAdapter: JsonAdapter<DataDto> =
    moshi.adapter(DataDto::class.java, emptySet(), "data")

  private val errorsAdapter: JsonAdapter<List<ErrorsDto>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ErrorsDto::class.java), emptySet(),
        "error")

  override fun fromJson(reader: JsonReader): GetOnboardingChoicesDto {
    var data: DataDto? = null
    var errors: List<ErrorsDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("data_", "data",
            reader)
        // There is no null check here: a JSON null and an absent "errors" key both leave the
        // property null.
        1 -> errors = errorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The JSON key "errors" fills the Kotlin property named error.
    return GetOnboardingChoicesDto(
        data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader),
        error = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetOnboardingChoicesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    // The "errors" name is written even when value_.error is null, and that null is handed to the
    // list adapter.
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetOnboardingChoicesDto)"
}
