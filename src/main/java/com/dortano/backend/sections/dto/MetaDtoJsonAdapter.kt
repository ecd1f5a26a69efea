/*
 * Converts MetaDto to and from a JSON object with three optional string keys. fromJson walks the
 * object once, routes each known key to its field by its position in the Options table and skips
 * any other key. toJson writes the same three names back in a fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MetaDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MetaDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("matchReason", "queryId",
      "objectId")

  /**
   * One String adapter serves all three fields. Its results go straight into nullable locals, so
   * no field can fail on null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "matchReason")

  /**
   * No field is required here, so an empty object {} decodes to a MetaDto whose three fields are
   * all null.
   */
  public override fun fromJson(reader: JsonReader): MetaDto {
    var matchReason: String? = null
    var queryId: String? = null
    var objectId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> matchReason = stringAdapter.fromJson(reader)
        1 -> queryId = stringAdapter.fromJson(reader)
        2 -> objectId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MetaDto(
        matchReason = matchReason,
        queryId = queryId,
        objectId = objectId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MetaDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("matchReason")
    stringAdapter.toJson(writer, value_.matchReason)
    writer.name("queryId")
    stringAdapter.toJson(writer, value_.queryId)
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.endObject()
  }

  /**
   * 21 characters for the prefix, 7 for "MetaDto" and 1 for ")" make the 29 reserved here.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("MetaDto").append(')')
    }
}
