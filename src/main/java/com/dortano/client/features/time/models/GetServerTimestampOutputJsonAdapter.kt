/*
 * Converts between a JSON object holding a timestampInSeconds number and GetServerTimestampOutput
 * with Moshi. fromJson walks the keys, reads timestampInSeconds through the Long adapter and skips
 * every other key. A null value throws as soon as it is read, while an absent key throws only
 * after endObject. toJson writes the single timestampInSeconds key back.
 */
package com.dortano.client.features.time.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetServerTimestampOutputJsonAdapter : JsonAdapter<GetServerTimestampOutput> {
  private val options: JsonReader.Options = JsonReader.Options.of("timestampInSeconds")

  private val longAdapter: JsonAdapter<Long>

  public constructor(moshi: Moshi) : super() {
    this.longAdapter = moshi.adapter(Long::class.java, emptySet(), "timestampInSeconds")
  }

  override fun fromJson(reader: JsonReader): GetServerTimestampOutput {
    var timestampInSeconds: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName returns -1 for names outside options, and both the name and its value are
          // skipped so the reader stays in step.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          timestampInSeconds = longAdapter.fromJson(reader)
          if (timestampInSeconds == null) {
            throw MoshiUtil.unexpectedNull("timestampInSeconds", "timestampInSeconds", reader)
          }
        }
      }
    }
    reader.endObject()
    // {"timestampInSeconds":7,"x":1} yields 7 because x is skipped, while an object without the
    // key throws missingProperty here.
    return GetServerTimestampOutput(
        timestampInSeconds ?: throw MoshiUtil.missingProperty("timestampInSeconds",
            "timestampInSeconds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetServerTimestampOutput?) {
    // Null input throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestampInSeconds")
    longAdapter.toJson(writer, value_.timestampInSeconds)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetServerTimestampOutput").append(')')
    }
}
