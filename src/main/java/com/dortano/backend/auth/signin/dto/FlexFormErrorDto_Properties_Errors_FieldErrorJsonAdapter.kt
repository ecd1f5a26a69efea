/*
 * Reads and writes FlexFormErrorDto.Properties.Errors.FieldError as a JSON object with one
 * nullable "code" string, handled by a String adapter obtained from Moshi at construction. Reading
 * tolerates a missing code and skips any other key, so an empty object {} becomes FieldError(code
 * = null). Writing emits exactly one "code" entry.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FlexFormErrorDto_Properties_Errors_FieldErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexFormErrorDto.Properties.Errors.FieldError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): FlexFormErrorDto.Properties.Errors.FieldError {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches only "code", as 0; every other name returns -1.
            when (reader.selectName(options)) {
                0 ->
                    code = codeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays,
                    // which keeps the reader aligned for the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlexFormErrorDto.Properties.Errors.FieldError(
            code = code
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexFormErrorDto.Properties.Errors.FieldError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("FlexFormErrorDto.Properties.Errors.FieldError").append(')')
    }
}
