/*
 * Moshi adapter that reads and writes SleBingePlayMessagePayload as a JSON object holding one
 * required integer, "itemIndex". While parsing, the value is kept as a nullable Int, so a missing
 * key can be told apart from a real value such as 0.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class CastActionMessage_SleBingePlayMessage_SleBingePlayMessagePayloadJsonAdapter(moshi:
    Moshi) : JsonAdapter<CastActionMessage.SleBingePlayMessage.SleBingePlayMessagePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemIndex")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "itemIndex")

  override fun toString(): String = buildString(86) {
      append("GeneratedJsonAdapter(").append("CastActionMessage.SleBingePlayMessage.SleBingePlayMessagePayload")
      append(')')
  }


  override fun fromJson(reader: JsonReader): CastActionMessage.SleBingePlayMessage.SleBingePlayMessagePayload {
    var itemIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // For {"itemIndex": 3, "x": 1}, the key x takes the -1 branch and is skipped, and
        // itemIndex becomes 3; {"itemIndex": null} throws unexpectedNull.
        0 -> itemIndex = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("itemIndex",
            "itemIndex", reader)
      }
    }
    reader.endObject()
    return CastActionMessage.SleBingePlayMessage.SleBingePlayMessagePayload(
        itemIndex = itemIndex ?: throw MoshiUtil.missingProperty("itemIndex", "itemIndex", reader)
    )
  }
   override fun toJson(writer: JsonWriter,
            value_: CastActionMessage.SleBingePlayMessage.SleBingePlayMessagePayload?) {
    // Null values are rejected rather than written as JSON null; callers needing null must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemIndex")
    intAdapter.toJson(writer, (value_.itemIndex))
    writer.endObject()
  }
}
