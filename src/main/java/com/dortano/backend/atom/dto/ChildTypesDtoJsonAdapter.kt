/*
 * Reads and writes ChildTypesDto as a JSON object whose five keys each hold a nested ChildTypeDto.
 * One nested adapter obtained from Moshi serves all five keys, so each nested value is parsed and
 * checked by ChildTypeDto's own rules, and any error there also ends this read. Missing keys are
 * allowed and leave the property null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChildTypesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChildTypesDto>() {
  /**
   * These positions are the indices that fromJson branches on; free_episodes at index 4 is the
   * only name that differs from its property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("images", "shortforms", "trailers",
      "items", "free_episodes")

  private val childTypeDtoAdapter: JsonAdapter<ChildTypeDto?> =
      moshi.adapter(ChildTypeDto::class.java, emptySet(), "images")

  public override fun fromJson(reader: JsonReader): ChildTypesDto {
    reader.beginObject()
    var images: ChildTypeDto? = null
    var shortforms: ChildTypeDto? = null
    var trailers: ChildTypeDto? = null
    var items: ChildTypeDto? = null
    var freeEpisodes: ChildTypeDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> images = childTypeDtoAdapter.fromJson(reader)
        1 -> shortforms = childTypeDtoAdapter.fromJson(reader)
        2 -> trailers = childTypeDtoAdapter.fromJson(reader)
        3 -> items = childTypeDtoAdapter.fromJson(reader)
        4 -> freeEpisodes = childTypeDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ChildTypesDto(
        images = images,
        shortforms = shortforms,
        trailers = trailers,
        items = items,
        freeEpisodes = freeEpisodes
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChildTypesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written in options order, and each null property is handed to the nested
    // adapter as is.
    writer.beginObject()
    writer.name("images")
    childTypeDtoAdapter.toJson(writer, value_.images)
    writer.name("shortforms")
    childTypeDtoAdapter.toJson(writer, value_.shortforms)
    writer.name("trailers")
    childTypeDtoAdapter.toJson(writer, value_.trailers)
    writer.name("items")
    childTypeDtoAdapter.toJson(writer, value_.items)
    writer.name("free_episodes")
    childTypeDtoAdapter.toJson(writer, value_.freeEpisodes)
    writer.endObject()
  }

  /**
   * 35 is 21 + 13 + 1: the prefix with its opening parenthesis, ChildTypesDto, and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ChildTypesDto").append(')')
    }
}
