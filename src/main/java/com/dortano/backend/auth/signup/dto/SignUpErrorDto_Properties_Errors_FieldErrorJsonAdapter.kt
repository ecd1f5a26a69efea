/*
 * Reads and writes the innermost error entry, a JSON object whose only kept key is code. The list
 * adapter in the Errors adapter calls it once per array element, so any other key in an entry is
 * skipped and dropped.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SignUpErrorDto_Properties_Errors_FieldErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpErrorDto.Properties.Errors.FieldError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Capacity 65 fits the 21-character prefix, the 43-character nested class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("SignUpErrorDto.Properties.Errors.FieldError")
        append(')')
    }

    override
    fun fromJson(reader: JsonReader): SignUpErrorDto.Properties.Errors.FieldError {
        reader.beginObject()
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An empty object passes the loop untouched and yields a FieldError with a null code.
        reader.endObject()
        return SignUpErrorDto.Properties.Errors.FieldError(
                code = code
        )
    }

    override
    /**
     * Throws for a null entry rather than writing JSON null.
     */
    fun toJson(writer: JsonWriter, `value`: SignUpErrorDto.Properties.Errors.FieldError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
