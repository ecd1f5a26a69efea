/*
 * Converts between JSON objects and ImageDto for Moshi. Every property is optional, so fromJson
 * does not throw for a missing or null key, and an absent key leaves its value null. toJson writes
 * all four names in a fixed order: type, url, area, renderHint.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class ImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "area",
      "renderHint")

  /**
   * One String adapter serves type, url and area, because all three share the same nullable String
   * type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
      moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

  override fun fromJson(reader: JsonReader): ImageDto {
    var type: String? = null
    var url: String? = null
    var area: String? = null
    var renderHint: RenderHintDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the options order, 0 for type, 1 url, 2 area and 3 renderHint, and -1
      // means a key not in the table.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        2 -> area = stringAdapter.fromJson(reader)
        3 -> renderHint = renderHintAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDto(
        type = type,
        url = url,
        area = area,
        renderHint = renderHint
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("area")
    stringAdapter.toJson(writer, value_.area)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.endObject()
  }

  /**
   * A capacity of 30 is the exact length: 21 for GeneratedJsonAdapter( plus 8 for ImageDto plus 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageDto").append(')')
  }
}
