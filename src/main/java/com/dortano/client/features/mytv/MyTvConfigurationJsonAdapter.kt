/*
 * Converts MyTvConfiguration to and from a JSON object with a single apiVersion key. The string
 * value itself goes through Moshi's String adapter, which is obtained once at construction.
 */
package com.dortano.client.features.mytv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class MyTvConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<MyTvConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiVersion")

  /**
   * Fields are read in any order. A repeated apiVersion keeps its last value, and a null value
   * throws at once. A missing key throws only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): MyTvConfiguration {
    var apiVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiVersion = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("apiVersion",
              "apiVersion", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyTvConfiguration(
        apiVersion = apiVersion ?: throw MoshiUtil.missingProperty("apiVersion", "apiVersion", reader)
    )
  }

  /**
   * Passing a null value is an error. Any non-null value is written as an object that holds
   * apiVersion.
   */
  override fun toJson(writer: JsonWriter, value_: MyTvConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiVersion")
    stringAdapter.toJson(writer, value_.apiVersion)
    writer.endObject()
  }

  /**
   * The capacity of 39 equals the exact length of the appended text, so the builder never has to
   * grow.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MyTvConfiguration").append(')')
    }
}
