/*
 * Converts the JSON object {"data": [...]} to ImagesRelationshipDto.Images and back. The "data"
 * value is read as a list of ImageDto through a list adapter obtained from Moshi once at
 * construction. Unlike the outer images adapter, this one treats "data" as required and non-null,
 * and it fails rather than build an object without it.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

internal class ImagesRelationshipDto_ImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImagesRelationshipDto.Images>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized List<ImageDto> type is built explicitly because List::class.java alone would
   * lose the element type.
   */
  private val dataAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter<List<ImageDto>>(Types.newParameterizedType(List::class.java,
      ImageDto::class.java), emptySet(), "data")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ImagesRelationshipDto.Images {
    var _reader = reader
    _reader.beginObject()
    var data_: List<ImageDto>? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // An explicit {"data": null} fails here with unexpectedNull, whereas an object lacking the
        // key fails below with missingProperty.
        0 -> data_ = dataAdapter.fromJson(_reader) ?: throw
            MoshiUtil.unexpectedNull("data_", "data", _reader)

        -1 -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return ImagesRelationshipDto.Images(
        data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", _reader)
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ImagesRelationshipDto.Images?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImagesRelationshipDto.Images)"
}
