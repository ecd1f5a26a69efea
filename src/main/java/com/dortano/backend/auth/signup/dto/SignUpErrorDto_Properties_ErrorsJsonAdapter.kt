/*
 * Reads and writes SignUpErrorDto.Properties.Errors, an object with two lists of FieldError
 * entries keyed fieldErrors and categoryErrors. Both keys use the same list adapter, which calls
 * the FieldError adapter for each element, so the two lists parse identically and differ only by
 * key. A missing key gives a null list, not an empty one.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SignUpErrorDto_Properties_ErrorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpErrorDto.Properties.Errors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors", "categoryErrors")

    /**
     * One adapter serves both properties because their declared types are identical; the trailing
     * name matches only the first of the two.
     */
    private val fieldErrorListAdapter: JsonAdapter<List<SignUpErrorDto.Properties.Errors.FieldError>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SignUpErrorDto.Properties.Errors.FieldError::class.java),
            emptySet(), "fieldErrors")

    /**
     * Capacity 54: 21 prefix characters, 32 for the nested class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SignUpErrorDto.Properties.Errors").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpErrorDto.Properties.Errors {
        reader.beginObject()
        var fieldErrors: List<SignUpErrorDto.Properties.Errors.FieldError>? = null
        var categoryErrors: List<SignUpErrorDto.Properties.Errors.FieldError>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fieldErrors = fieldErrorListAdapter.fromJson(reader)
                }
                1 -> {
                    // Reuses the list adapter, so an array under categoryErrors yields FieldError
                    // objects exactly as one under fieldErrors does.
                    categoryErrors = fieldErrorListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpErrorDto.Properties.Errors(
                fieldErrors = fieldErrors,
                categoryErrors = categoryErrors
        )
    }

    override fun toJson(writer: JsonWriter, `value`: SignUpErrorDto.Properties.Errors?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldErrors")
        fieldErrorListAdapter.toJson(writer, value.fieldErrors)
        writer.name("categoryErrors")
        fieldErrorListAdapter.toJson(writer, value.categoryErrors)
        writer.endObject()
    }
}
