/*
 * Converts AudienceLevelDto to and from a JSON object with three string keys, reusing one Moshi
 * string adapter for all of them. fromJson needs a JSON object at the reader's current position,
 * because beginObject fails on anything else.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AudienceLevelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AudienceLevelDto>() {
  /**
   * The order sets the indices that selectName returns: schemeProvider is 0, segmentCode is 1 and
   * targetSegment is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("schemeProvider",
      "segmentCode",
      "targetSegment")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "schemeProvider")

  /**
   * The capacity of 38 is the exact length of the label built below.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AudienceLevelDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AudienceLevelDto {
    reader.beginObject()
    var schemeProvider: String? = null
    var segmentCode: String? = null
    var targetSegment: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> schemeProvider = stringAdapter.fromJson(reader)
        1 -> segmentCode = stringAdapter.fromJson(reader)
        2 -> targetSegment = stringAdapter.fromJson(reader)
        -1 -> {
          // skipName must come before skipValue, because the unmatched name is still pending on
          // the reader.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudienceLevelDto(
        schemeProvider = schemeProvider,
        segmentCode = segmentCode,
        targetSegment = targetSegment
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AudienceLevelDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("schemeProvider")
    stringAdapter.toJson(writer, value.schemeProvider)
    writer.name("segmentCode")
    stringAdapter.toJson(writer, value.segmentCode)
    writer.name("targetSegment")
    stringAdapter.toJson(writer, value.targetSegment)
    // Closes the object opened above; without this call the writer is left in the middle of the
    // object.
    writer.endObject()
  }
}
