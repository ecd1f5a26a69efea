/*
 * Reads and writes FlexFormErrorDto.Properties.Errors as a JSON object with one "fieldErrors" key
 * whose value is a list of FieldError. The list adapter is built once at construction from a
 * List<FieldError> parameterized type. Each element is therefore decoded by whatever adapter the
 * Moshi instance supplies for FieldError.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FlexFormErrorDto_Properties_ErrorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlexFormErrorDto.Properties.Errors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors")

    /**
     * newParameterizedType keeps the element type that List::class.java alone would lose to
     * erasure.
     */
    private val fieldErrorsAdapter: JsonAdapter<List<FlexFormErrorDto.Properties.Errors.FieldError>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FlexFormErrorDto.Properties.Errors.FieldError::class.java), emptySet(), "fieldErrors")

    override fun fromJson(reader: JsonReader): FlexFormErrorDto.Properties.Errors {
        // An absent key or an empty object leaves this null, which differs from an empty list
        // given as [].
        var fieldErrors: List<FlexFormErrorDto.Properties.Errors.FieldError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    fieldErrors = fieldErrorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlexFormErrorDto.Properties.Errors(
            fieldErrors = fieldErrors
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexFormErrorDto.Properties.Errors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldErrors")
        // A null list is still written under the "fieldErrors" name.
        fieldErrorsAdapter.toJson(writer, value_.fieldErrors)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("FlexFormErrorDto.Properties.Errors").append(')')
    }
}
