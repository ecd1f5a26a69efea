/*
 * Decodes and encodes BrowseErrorsResponse, whose only field is a nullable list of ErrorDto stored
 * under "errors". The list adapter is built once per instance from a parameterized List<ErrorDto>
 * type. Decoding each element is left to whatever adapter Moshi resolves for ErrorDto. A missing
 * key or a JSON null leaves errors null, which stays distinct from an empty list.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BrowseErrorsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrowseErrorsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * Types.newParameterizedType keeps the ErrorDto element type, which List::class.java alone would
   * lose to erasure.
   */
  private val errorsAdapter: JsonAdapter<List<ErrorDto>?> =
          moshi.adapter<List<ErrorDto>?>(Types.newParameterizedType(List::class.java,
      ErrorDto::class.java), emptySet(), "errors")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BrowseErrorsResponse").append(')') }

  override fun fromJson(reader: JsonReader): BrowseErrorsResponse {
    var errors: List<ErrorDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errors = errorsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrowseErrorsResponse(
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrowseErrorsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
