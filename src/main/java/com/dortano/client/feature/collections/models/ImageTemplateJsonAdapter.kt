/*
 * Converts ImageTemplate objects to and from JSON objects with the keys type and template, both
 * read and written through one nullable string adapter obtained from Moshi. Unknown keys are
 * skipped when reading, and writing emits both keys in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImageTemplateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageTemplate>() {
  /**
   * Index 0 maps to type and 1 to template in the when branches of fromJson, so reordering these
   * keys breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "template")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): ImageTemplate {
    // Missing keys leave fields null, and a repeated key keeps its last value.
    var type: String? = null
    var template: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)

        1 -> template = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageTemplate(
        type = type,
        template = template
    )
  }

  public override fun toJson(writer: JsonWriter, value: ImageTemplate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("template")
    stringAdapter.toJson(writer, value.template)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ImageTemplate").append(')') }
}
