/*
 * Converts Image objects to and from JSON objects with the keys type, url, area and renderHint,
 * handing each field's value to a nested adapter obtained from the Moshi instance at construction.
 * Reading walks the object's keys, collects values in local variables and builds one Image at the
 * end, while writing emits the four keys in a fixed order.
 */
package com.dortano.client.feature.collections.models

import area.Area
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Image>() {
  /**
   * Key order here fixes the indexes selectName returns, so it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "area",
      "renderHint")

  /**
   * Shared by the type and url fields, both nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val areaAdapter: JsonAdapter<Area?> = moshi.adapter<Area>(Area::class.java, emptySet(), "area")

  private val renderHintAdapter: JsonAdapter<RenderHint?> = moshi.adapter(RenderHint::class.java,
      emptySet(), "renderHint")

  public override fun fromJson(reader: JsonReader): Image {
    // A key absent from the input leaves its field null, and a repeated key keeps its last value.
    var type: String? = null
    var url: String? = null
    var area: Area? = null
    var renderHint: RenderHint? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)

        1 -> url = stringAdapter.fromJson(reader)

        2 -> area = areaAdapter.fromJson(reader)

        3 -> renderHint = renderHintAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Image(
        type = type,
        url = url,
        area = area,
        renderHint = renderHint
    )
  }

  public override fun toJson(writer: JsonWriter, value: Image?) {
    // A null Image is rejected here instead of being written as a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("area")
    areaAdapter.toJson(writer, value.area)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value.renderHint)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }
}
