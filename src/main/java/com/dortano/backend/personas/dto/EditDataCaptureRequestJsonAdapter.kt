/*
 * Converts EditDataCaptureRequest to and from a JSON object keyed birthyear, gender and zipcode,
 * all sharing one String adapter. fromJson keeps a nullable local per key, ignores unknown keys
 * and builds the request once the object closes. Missing and null keys therefore both give null,
 * with no error. toJson rejects a null request and writes all three keys in that order.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditDataCaptureRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EditDataCaptureRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("birthyear", "gender", "zipcode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "birthyear")

  override fun toString(): String = buildString(
      capacity = 44) { append("GeneratedJsonAdapter(").append("EditDataCaptureRequest").append(')')
        }

  override fun fromJson(reader: JsonReader): EditDataCaptureRequest {
    // birthyear stays a string here, with no number parsing or range check.
    var birthyear: String? = null
    var gender: String? = null
    var zipcode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // birthyear
          birthyear = stringAdapter.fromJson(reader)
        }
        1 -> {
          // gender
          gender = stringAdapter.fromJson(reader)
        }
        2 -> {
          // zipcode
          zipcode = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditDataCaptureRequest(
        birthyear = birthyear,
        gender = gender,
        zipcode = zipcode
    )
  }

  override fun toJson(writer: JsonWriter, value: EditDataCaptureRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthyear")
    stringAdapter.toJson(writer, value.birthyear)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("zipcode")
    stringAdapter.toJson(writer, value.zipcode)
    writer.endObject()
  }
}
