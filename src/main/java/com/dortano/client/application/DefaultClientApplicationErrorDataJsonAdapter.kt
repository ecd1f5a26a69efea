/*
 * Moshi adapter that reads and writes DefaultClientApplicationErrorData as a JSON object, field by
 * field. fromJson keeps the fields in locals while it scans keys and builds the object only after
 * endObject, so errorCode is required and errorMessage defaults to null. toJson always writes both
 * names, including a null message.
 */
package com.dortano.client.application

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DefaultClientApplicationErrorDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DefaultClientApplicationErrorData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorMessage")

  private val errorCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  public override fun fromJson(reader: JsonReader):
      DefaultClientApplicationErrorData {
    var errorCode: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options: 0 for errorCode, 1 for errorMessage,
      // or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          // A present but null errorCode fails here at once, while an absent one fails only after
          // the object ends.
          errorCode = errorCodeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
        }
        1 -> {
          errorMessage = errorMessageAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultClientApplicationErrorData(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
        errorMessage = errorMessage
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DefaultClientApplicationErrorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("errorMessage")
    errorMessageAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(")
      append("DefaultClientApplicationErrorData")
      append(')')}
}
