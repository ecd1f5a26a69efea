/*
 * Converts between a JSON object and LiveTileRelationshipsDto, whose single required property
 * items is read and written through a nested adapter obtained from Moshi. fromJson scans the
 * object's keys, hands the value under "items" to that nested adapter and builds the DTO only
 * after the whole object is consumed; toJson writes the same one key back. A missing or null items
 * is rejected while reading, and a null DTO is rejected while writing.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress(
    "RedundantVisibilityModifier",
    "NoConsecutiveBlankLines",
    "NoSemicolons",
)
internal class LiveTileRelationshipsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveTileRelationshipsDto>() {
  /**
   * Index 0 here is the case 0 branch in fromJson; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<LiveTileRelationshipsDto.Items> =
      moshi.adapter(LiveTileRelationshipsDto.Items::class.java, emptySet(), "items")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LiveTileRelationshipsDto").append(')')
  }

  override fun fromJson(reader: JsonReader): LiveTileRelationshipsDto {
    var items: LiveTileRelationshipsDto.Items? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = itemsAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("items", "items", reader)
        }
      }
    }
    reader.endObject()
    return LiveTileRelationshipsDto(
      items = items ?: throw MoshiUtil.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveTileRelationshipsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
