/*
 * Converts between JSON objects and LinkInfoDto. fromJson matches each name against options by
 * index and keeps its string in a local, then builds the DTO once the object ends. toJson writes
 * the four names in a fixed order. Both directions share one string adapter from Moshi.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkInfoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkInfoDto>() {
  /**
   * selectName returns a name's position in this list, so this order must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "nodeId", "slug",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  override fun fromJson(reader: JsonReader): LinkInfoDto {
    var groupId: String? = null
    var nodeId: String? = null
    var slug: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an absent key leaves its local null.
      when (reader.selectName(options)) {
        0 -> groupId = stringAdapter.fromJson(reader)
        1 -> nodeId = stringAdapter.fromJson(reader)
        2 -> slug = stringAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkInfoDto(
        groupId = groupId,
        nodeId = nodeId,
        slug = slug,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: LinkInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("nodeId")
    stringAdapter.toJson(writer, value_.nodeId)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 33 is exact: 21 prefix characters, 11 for the class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("LinkInfoDto").append(')')
  }
}
