/*
 * Converts between a JSON object holding a url string and GetServerTimestampInput with Moshi.
 * fromJson walks the object's keys, keeps the value for url and skips every other key; it fails if
 * url is null or missing. toJson writes the single url key back.
 */
package com.dortano.client.features.time.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetServerTimestampInputJsonAdapter : JsonAdapter<GetServerTimestampInput> {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) : super() {
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "url")
  }

  override fun fromJson(reader: JsonReader): GetServerTimestampInput {
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName returns -1 for names outside options, and both the name and its value must
          // be skipped to stay in step.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw MoshiUtil.unexpectedNull("url", "url", reader)
          }
        }
      }
    }
    reader.endObject()
    // If url appears more than once, the last value read wins.
    return GetServerTimestampInput(
        url ?: throw MoshiUtil.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetServerTimestampInput?) {
    // Null input throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetServerTimestampInput").append(')')
    }
}
