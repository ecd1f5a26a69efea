/*
 * Reads and writes the user_identities object as UserIdentitiesDto, whose single field other_id_6
 * is an optional string; extra keys in the input are skipped.
 */
package com.dortano.backend.webscalecollector.dto

import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.UserIdentitiesDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImpressionTrackingRequest_UserIdentitiesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserIdentitiesDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("other_id_6")

  private val otherId6Adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "otherId6")

  override fun fromJson(reader: JsonReader): UserIdentitiesDto {
    reader.beginObject()
    var otherId6: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
        // Neither absence nor JSON null is rejected here, so {} gives otherId6 = null; the
        // enclosing request only requires the user_identities object itself to be present and
        // non-null.
        0 -> otherId6 = otherId6Adapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UserIdentitiesDto(
      otherId6 = otherId6
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserIdentitiesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("other_id_6")
    // The other_id_6 name is written on every call, whatever otherId6 holds.
    otherId6Adapter.toJson(writer, value_.otherId6)
    writer.endObject()
  }

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("ImpressionTrackingRequest.UserIdentitiesDto").append(')')
  }
}
