/*
 * Converts between JSON objects and JitterDto, which holds two integer bounds named min and max.
 * Both keys are required: a null value or a missing key throws. The object is built only after
 * every key has been read, so the order of min and max in the input does not matter.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class JitterDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JitterDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  /**
   * One Int adapter reads and writes both bounds.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "min")

  override fun fromJson(reader: JsonReader): JitterDto {
    var min: Int? = null
    var max: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> min = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("min", "min", reader)
        1 -> max = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("max", "max", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"min": 5} the loop ends with max still null, so missingProperty throws for max.
    return JitterDto(
        min = min ?: throw MoshiUtil.missingProperty("min", "min", reader),
        max = max ?: throw MoshiUtil.missingProperty("max", "max", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JitterDto?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("min")
    intAdapter.toJson(writer, value_.min)
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  /**
   * A capacity of 31 matches the result: 21 for GeneratedJsonAdapter( plus 9 for JitterDto plus 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("JitterDto").append(')')
  }
}
