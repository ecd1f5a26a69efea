/*
 * Converts a ContentType to and from a JSON object holding a single "type" string, skipping any
 * other names. fromJson uses the same bitmask scheme as the EnrichedError adapter. When "type" was
 * read, it calls the primary constructor. Without it, it calls the default-arguments constructor,
 * looked up once and cached in constructorRef.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

public class EnrichedErrorsDto_EnrichedError_ContentTypeJsonAdapter(moshi: Moshi) :
        JsonAdapter<EnrichedErrorsDto.EnrichedError.ContentType>() {
  @Volatile
  private var constructorRef: Constructor<EnrichedErrorsDto.EnrichedError.ContentType>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("type")

  /**
   * "type" names the property in errors raised by this String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): EnrichedErrorsDto.EnrichedError.ContentType {
    reader.beginObject()
    var type: String? = null
    // A cleared bit marks the property as read from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, so this holds exactly when "type" was read, even as a JSON
    // null.
    if (mask0 == -2) {
      return EnrichedErrorsDto.EnrichedError.ContentType(
          type = type
      )
    }
    // A missing property takes its default through the synthetic constructor.
    val localConstructor: Constructor<EnrichedErrorsDto.EnrichedError.ContentType> =
        this.constructorRef
        ?: EnrichedErrorsDto.EnrichedError.ContentType::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // An object without "type" leaves mask0 at -1, so bit 0 tells the constructor to use the
    // default for type; the null fills the marker parameter.
    return localConstructor.newInstance(
        type,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: EnrichedErrorsDto.EnrichedError.ContentType?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // The nested object is always written with its "type" name, matching what fromJson reads back.
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 65 is the exact result length: 21 for the prefix, 43 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("EnrichedErrorsDto.EnrichedError.ContentType")
      append(')')
  }
}
