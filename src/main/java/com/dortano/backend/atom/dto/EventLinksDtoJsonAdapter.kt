/*
 * Maps EventLinksDto to and from a flat JSON object of five string keys. fromJson collects each
 * recognised key into a local variable and builds the object once the closing brace is consumed.
 * toJson writes the same five keys in a fixed order through one shared string adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated File
 */
@Suppress("WildcardImport", "NoUnusedImports", "MaxLineLength")
public class EventLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EventLinksDto>() {
  /**
   * The order here fixes the indices 0 to 4 that the when branches in fromJson use. Reordering one
   * without the other swaps fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("collection", "source", "subType", "type", "value")

  /**
   * One adapter serves all five fields, even though it is labelled with "collection".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "collection")

  override fun fromJson(reader: JsonReader): EventLinksDto {
    reader.beginObject()
    var _collection: String? = null
    var _source: String? = null
    var _subType: String? = null
    var _type: String? = null
    var _value: String? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> _collection = stringAdapter.fromJson(reader)
        1 -> _source = stringAdapter.fromJson(reader)
        2 -> _subType = stringAdapter.fromJson(reader)
        3 -> _type = stringAdapter.fromJson(reader)
        4 -> _value = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventLinksDto(
      _collection,
      _source,
      _subType,
      _type,
      _value)
  }

  override fun toJson(writer: JsonWriter, value_: EventLinksDto?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. Whether a null then appears or is dropped
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("collection")
    stringAdapter.toJson(writer, value_.collection)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("subType")
    stringAdapter.toJson(writer, value_.subType)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("EventLinksDto").append(')')
	}
}
