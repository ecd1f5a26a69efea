/*
 * Reads and writes UserDetailsDto.Segmentation.Content as a JSON object whose only recognised key
 * is name, a string. fromJson skips unrecognised keys, lets a repeated name overwrite the earlier
 * one, and builds Content only once the object is closed and name holds a non-null string.
 */
package com.dortano.backend.ovp.auth.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class UserDetailsDto_Segmentation_ContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetailsDto.Segmentation.Content>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * For {"name":"a","extra":true}, the method returns Content(name = "a"). An explicit null for
   * name throws unexpectedNull, and an absent name throws missingProperty.
   */
  override fun fromJson(reader: JsonReader): UserDetailsDto.Segmentation.Content {
    var name: String? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDetailsDto.Segmentation.Content(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader)
        )
  }

  /**
   * Passing null throws NullPointerException; wrapping with nullSafe() is required to write JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: UserDetailsDto.Segmentation.Content?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"UserDetailsDto.Segmentation.Content"})"
}
