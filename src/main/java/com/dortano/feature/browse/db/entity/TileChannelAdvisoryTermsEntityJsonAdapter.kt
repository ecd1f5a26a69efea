/*
 * Converts TileChannelAdvisoryTermsEntity to and from a JSON object with the keys abbreviation and
 * description, using one shared String adapter for both. Reading accepts any key order, skips
 * unknown keys, and leaves absent or null keys as null. Writing emits both names in a fixed order.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TileChannelAdvisoryTermsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TileChannelAdvisoryTermsEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("abbreviation", "description")

  /**
   * The last argument only tags the lookup with a property name, and the same instance also serves
   * description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "abbreviation")

  public override fun fromJson(reader: JsonReader): TileChannelAdvisoryTermsEntity {
    var abbreviation: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> abbreviation = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TileChannelAdvisoryTermsEntity(
        abbreviation = abbreviation,
        description = description
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TileChannelAdvisoryTermsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abbreviation")
    stringAdapter.toJson(writer, value_.abbreviation)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * The capacity of 52 equals the result's length: 21 characters for the prefix with its opening
   * parenthesis, 30 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TileChannelAdvisoryTermsEntity").append(')')
  }
}
