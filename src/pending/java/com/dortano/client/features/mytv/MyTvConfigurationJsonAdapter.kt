package com.dortano.client.features.mytv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.MoshiUtil

class MyTvConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<MyTvConfiguration>() {
  /**
   * Each name's index here is the branch number matched in fromJson. Reordering names changes
   * which branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiVersion")

  override fun fromJson(reader: JsonReader): MyTvConfiguration {
    var apiVersion: String? = null
    reader.c()
    while (reader.r()) {
      when (reader.X0(options)) {
        0 -> {
          // An explicit JSON null fails here at once, before the missing-property check.
          apiVersion = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("apiVersion",
              "apiVersion", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.b1()
          reader.c1()
        }
      }
    }
    reader.m()
    // If no apiVersion key was seen, the value is still null and missingProperty is thrown. If the
    // key repeats, the last value wins.
    return MyTvConfiguration(
        apiVersion = apiVersion ?: throw MoshiUtil.missingProperty("apiVersion", "apiVersion", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyTvConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.k()
    writer.N0("apiVersion")
    stringAdapter.toJson(writer, value_.apiVersion)
    writer.t()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MyTvConfiguration").append(')')
    }
}
