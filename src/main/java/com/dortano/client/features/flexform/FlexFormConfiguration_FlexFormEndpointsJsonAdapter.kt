/*
 * Converts the nested FlexFormEndpoints to and from a JSON object whose only key is international.
 * That value is read and written as a string through Moshi's String adapter. Reading walks every
 * key, keeps international and skips the rest, and writing emits just that one key.
 */
package com.dortano.client.features.flexform

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class FlexFormConfiguration_FlexFormEndpointsJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlexFormConfiguration.FlexFormEndpoints>() {
  private val options: JsonReader.Options = JsonReader.Options.of("international")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "international")

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("FlexFormConfiguration.FlexFormEndpoints").append(')')
      }

  public override fun fromJson(reader: JsonReader): FlexFormConfiguration.FlexFormEndpoints {
    var international: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for international throws at once, instead of leaving the field unset.
        0 -> international = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "international", "international", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"other":1} leaves international null, so a missing-property error is thrown
    // here.
    return FlexFormConfiguration.FlexFormEndpoints(
        international = international ?: throw MoshiUtil.missingProperty("international",
            "international", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FlexFormConfiguration.FlexFormEndpoints?)
      {
    // Null values throw here rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("international")
    stringAdapter.toJson(writer, value_.international)
    writer.endObject()
  }
}
