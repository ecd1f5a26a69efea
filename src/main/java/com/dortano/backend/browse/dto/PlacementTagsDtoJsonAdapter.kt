/*
 * Converts PlacementTagsDto to and from a JSON object with the keys value and primary. Both fields
 * are nullable, so reading never throws over a missing or null field, and any other keys are
 * skipped.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlacementTagsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlacementTagsDto>() {
  /**
   * Index 0 is value and index 1 is primary, and these must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "primary")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "value")

  /**
   * javaObjectType asks for the boxed Boolean adapter, which can read and write null, rather than
   * one for the primitive type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "primary")

  override fun fromJson(reader: JsonReader): PlacementTagsDto {
    var value: String? = null
    var primary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and a JSON null both leave the field null, and when a key is repeated the
        // last value wins.
        0 -> value = nullableStringAdapter.fromJson(reader)
        1 -> primary = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlacementTagsDto(
        value = value,
        primary = primary
    )
  }

  override fun toJson(writer: JsonWriter, value: PlacementTagsDto?) {
    // Only a null top-level object is refused, while null fields inside it are written under their
    // keys.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("primary")
    nullableBooleanAdapter.toJson(writer, value.primary)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlacementTagsDto").append(')') }
}
