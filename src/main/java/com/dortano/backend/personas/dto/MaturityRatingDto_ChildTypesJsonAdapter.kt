/*
 * Converts between a JSON object and MaturityRatingDto.ChildTypes, whose only mapped key is
 * "items". Reading and writing both pass the nested value to an Items adapter fetched from Moshi
 * once at construction, so the nested format is defined by that adapter.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MaturityRatingDto_ChildTypesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MaturityRatingDto.ChildTypes>() {
  /**
   * selectName returns 0 for "items" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<MaturityRatingDto.ChildTypes.Items> =
      moshi.adapter(MaturityRatingDto.ChildTypes.Items::class.java, emptySet(), "childTypes")

  override fun fromJson(reader: JsonReader): MaturityRatingDto.ChildTypes {
    // Stays null when "items" is absent; if the key repeats, the last value wins.
    var childTypes: MaturityRatingDto.ChildTypes.Items? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> childTypes = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MaturityRatingDto.ChildTypes(
        childTypes = childTypes
    )
  }

  override fun toJson(writer: JsonWriter, value: MaturityRatingDto.ChildTypes?) {
    // A null value is rejected rather than written as JSON null; the message points callers to
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written every time, whatever childTypes holds.
    writer.name("items")
    itemsAdapter.toJson(writer, value.childTypes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MaturityRatingDto.ChildTypes").append(')')
    }
}
