/*
 * Converts between a JSON object and LiveTileRelationshipsDto.Items, whose one required property
 * data is a list of RailDto handled by a list adapter from Moshi. Reading skips unknown keys,
 * keeps the last "data" value if the key repeats, and fails when data is null or absent; writing
 * emits just the data key.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress(
    "RedundantVisibilityModifier",
    "NoConsecutiveBlankLines",
    "NoSemicolons",
)
internal class LiveTileRelationshipsDto_ItemsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveTileRelationshipsDto.Items>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType keeps the RailDto element type, so Moshi can return a list adapter
   * that uses its RailDto adapter for each element.
   */
  private val dataAdapter: JsonAdapter<List<RailDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RailDto::class.java), emptySet(), "data")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LiveTileRelationshipsDto.Items").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveTileRelationshipsDto.Items {
    var data_: List<RailDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data_ = dataAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
        }
      }
    }
    reader.endObject()
    // An absent key is reported with both names, the local data_ and the JSON key data.
    return LiveTileRelationshipsDto.Items(
      data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveTileRelationshipsDto.Items?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
