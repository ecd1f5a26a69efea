/*
 * Converts between a JSON object holding a timestamp number and GetServerTimestampMsOutput with
 * Moshi. fromJson reads keys in a loop, stores timestamp through the Long adapter and skips any
 * other key. A null timestamp throws at once, while an absent one throws only after the whole
 * object has been read. toJson writes only the timestamp key.
 */
package com.dortano.client.features.time.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetServerTimestampMsOutputJsonAdapter : JsonAdapter<GetServerTimestampMsOutput> {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

  private val longAdapter: JsonAdapter<Long>

  public constructor(moshi: Moshi) : super() {
    this.longAdapter = moshi.adapter(Long::class.java, emptySet(), "timestamp")
  }

  override fun fromJson(reader: JsonReader): GetServerTimestampMsOutput {
    var timestamp: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown names return -1, and their values are skipped so the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw MoshiUtil.unexpectedNull("timestamp", "timestamp", reader)
          }
        }
      }
    }
    reader.endObject()
    // {"timestamp":42} yields timestamp 42, while {} throws missingProperty here.
    return GetServerTimestampMsOutput(
        timestamp ?: throw MoshiUtil.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetServerTimestampMsOutput?) {
    // Null input throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetServerTimestampMsOutput").append(')')
    }
}
