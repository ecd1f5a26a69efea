/*
 * Maps EditPersonaErrorDto to and from a JSON object keyed developerMessage, errorCode and
 * businessErrorCode. fromJson reads each known key through one nullable String adapter and skips
 * the rest. It constructs the error only after the object ends, so absent or null keys leave
 * fields null. toJson needs a non-null value and writes the three keys in order. Only these three
 * fields are read or written; Throwable's message, cause and stack trace never appear in the JSON.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditPersonaErrorDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EditPersonaErrorDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("developerMessage", "errorCode", "businessErrorCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "developerMessage")

  override fun toString(): String = buildString(
      capacity = 41) { append("GeneratedJsonAdapter(").append("EditPersonaErrorDto").append(')') }

  override fun fromJson(reader: JsonReader): EditPersonaErrorDto {
    var developerMessage: String? = null
    var errorCode: String? = null
    var businessErrorCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // developerMessage
          developerMessage = stringAdapter.fromJson(reader)
        }
        1 -> {
          // errorCode
          errorCode = stringAdapter.fromJson(reader)
        }
        2 -> {
          // businessErrorCode
          businessErrorCode = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} still yields an instance, with all three fields null.
    return EditPersonaErrorDto(
        developerMessage = developerMessage,
        errorCode = errorCode,
        businessErrorCode = businessErrorCode
    )
  }

  override fun toJson(writer: JsonWriter, value: EditPersonaErrorDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("developerMessage")
    stringAdapter.toJson(writer, value.developerMessage)
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("businessErrorCode")
    stringAdapter.toJson(writer, value.businessErrorCode)
    writer.endObject()
  }
}
