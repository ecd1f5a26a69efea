/*
 * Reads and writes GetChannelsResponse.Control, whose three Int fields size, page and total are
 * all required. fromJson scans the object key by key into nullable locals and validates them after
 * endObject. toJson writes the keys in the order size, page, total.
 */
package com.dortano.client.feature.channels.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetChannelsResponse_ControlJsonAdapter(moshi: Moshi) : JsonAdapter<GetChannelsResponse.Control>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size", "page", "total")

  /**
   * This one Int adapter serves size, page and total alike, even though it is obtained with the
   * name "size".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "size")

  override fun fromJson(reader: JsonReader): GetChannelsResponse.Control {
    var size: Int? = null
    var page: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result throws unexpectedNull at once. A repeated key overwrites the value read
        // earlier.
        0 -> size = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("size", "size", reader)
        1 -> page = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("page", "page", reader)
        2 -> total = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("total", "total", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order size, page, total, so the exception names the first
    // absent one.
    return GetChannelsResponse.Control(
        size = size ?: throw MoshiUtil.missingProperty("size", "size", reader),
        page = page ?: throw MoshiUtil.missingProperty("page", "page", reader),
        total = total ?: throw MoshiUtil.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetChannelsResponse.Control?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }

  /**
   * 49 is the length of "GeneratedJsonAdapter(GetChannelsResponse.Control)": 21 + 27 + 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetChannelsResponse.Control").append(')')
    }
}
