/*
 * Converts PlacementTagsDto to and from a JSON object whose two keys, value and primary, are both
 * optional. fromJson keeps whatever it finds and leaves a missing or null key as null. Keys that
 * are not known are skipped. toJson writes both names in a fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlacementTagsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlacementTagsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "primary")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean rather than the primitive boolean, so a
   * JSON null can be decoded as a Kotlin null instead of being rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "primary")

  public override fun fromJson(reader: JsonReader): PlacementTagsDto {
    var value: String? = null
    var primary: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = stringAdapter.fromJson(reader)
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

  public override fun toJson(writer: JsonWriter, value_: PlacementTagsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("primary")
    nullableBooleanAdapter.toJson(writer, value_.primary)
    writer.endObject()
  }

  /**
   * The 38 reserved here is 21 characters for the prefix, 16 for "PlacementTagsDto" and 1 for ")".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PlacementTagsDto").append(')')
    }
}
