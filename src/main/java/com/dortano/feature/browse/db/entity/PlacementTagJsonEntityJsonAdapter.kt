/*
 * Reads and writes PlacementTagJsonEntity as a JSON object with the keys value and primary.
 * Neither field is required, because an absent key or a JSON null leaves the field null. Unknown
 * keys are skipped, so {} yields an entity with both fields null. Writing always emits both names
 * in the same order.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlacementTagJsonEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlacementTagJsonEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "primary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "primary")

  public override fun fromJson(reader: JsonReader): PlacementTagJsonEntity {
    var value: String? = null
    var primary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 by position in options, and -1 for any other name, which it
      // leaves unconsumed. That is why the -1 branch skips the name before the value.
      when (reader.selectName(options)) {
        0 -> value = stringAdapter.fromJson(reader)
        1 -> primary = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlacementTagJsonEntity(
        value = value,
        primary = primary
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlacementTagJsonEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("primary")
    booleanAdapter.toJson(writer, value_.primary)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PlacementTagJsonEntity").append(')')
  }
}
