/*
 * Converts between a JSON object with one optional "images" key and ImagesRelationshipDto.
 * fromJson walks the object's keys and hands the "images" value to a nested adapter taken from
 * Moshi at construction. It skips every other key. toJson writes that single key back through the
 * same nested adapter.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class ImagesRelationshipDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImagesRelationshipDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images")

  private val imagesAdapter: JsonAdapter<ImagesRelationshipDto.Images> =
      moshi.adapter<ImagesRelationshipDto.Images>(ImagesRelationshipDto.Images::class.java, emptySet(), "images")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ImagesRelationshipDto {
    var _reader = reader
    _reader.beginObject()
    // Stays null when the key is absent or its value converts to null, because no missing-property
    // check is made here.
    var images: ImagesRelationshipDto.Images? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> images = imagesAdapter.fromJson(_reader)
        -1 -> {
          // Unknown keys are dropped together with their values, so {"images":{...},"extra":1}
          // still parses.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return ImagesRelationshipDto(
        images = images
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ImagesRelationshipDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImagesRelationshipDto)"
}
