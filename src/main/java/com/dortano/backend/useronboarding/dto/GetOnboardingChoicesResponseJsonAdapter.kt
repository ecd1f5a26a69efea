/*
 * Converts between JSON and GetOnboardingChoicesDto using Moshi. Reading walks one object, hands
 * the value under "data" to a DataDto adapter obtained from the Moshi instance, and skips every
 * other key. Writing emits only the "data" key, so the error field is neither read nor written,
 * and a decoded value always has error set to null.
 */
package com.dortano.backend.useronboarding.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetOnboardingChoicesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetOnboardingChoicesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<DataDto> = moshi.adapter(DataDto::class.java,
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): GetOnboardingChoicesDto {
    var data: DataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, so 0 means "data"; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetOnboardingChoicesDto(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        error = null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetOnboardingChoicesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetOnboardingChoicesResponse").append(')')
    }
}
