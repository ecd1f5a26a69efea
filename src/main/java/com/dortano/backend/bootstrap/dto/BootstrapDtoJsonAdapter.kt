/*
 * Converts between BootstrapDto and a JSON object with a single required "data" key, passing the
 * nested value to the adapter Moshi supplies for BootstrapDto.Data.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BootstrapDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BootstrapDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<BootstrapDto.Data> =
      moshi.adapter(BootstrapDto.Data::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): BootstrapDto {
    var data: BootstrapDto.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for "data") or -1 for any other key. If
      // "data" appears twice, the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The whole object is consumed before this check, so a missing "data" key fails through
    // missingProperty instead of producing a partial object.
    return BootstrapDto(
        data = data ?: throw missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BootstrapDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BootstrapDto").append(')')
  }
}
