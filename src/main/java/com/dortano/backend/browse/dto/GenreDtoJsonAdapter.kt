/*
 * Reads and writes a GenreDto as a JSON object keyed "id", "title", "code" and "primary". fromJson
 * matches each key by its index in the options list, stores the value in a local and builds the
 * object once the object closes. toJson writes all four keys every time.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GenreDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenreDto>() {
  /**
   * The indexes 0 to 3 here must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "code", "primary")

  /**
   * One nullable string adapter serves the id, title and code fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType asks for the boxed Boolean, so the adapter can hold the null that the nullable
   * primary field needs.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "primary")

  override fun fromJson(reader: JsonReader): GenreDto {
    var id: String? = null
    var title: String? = null
    var code: String? = null
    var primary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> code = stringAdapter.fromJson(reader)
        3 -> primary = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key when the
          // input contains unmodelled fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields a GenreDto with all four values null.
    return GenreDto(
        id = id,
        title = title,
        code = code,
        primary = primary
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenreDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("primary")
    booleanAdapter.toJson(writer, value_.primary)
    writer.endObject()
  }

  /**
   * The capacity of 30 matches "GeneratedJsonAdapter(GenreDto)": 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GenreDto").append(')') }
}
