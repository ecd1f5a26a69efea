/*
 * Converts SubmitResetPasswordFormErrorDto.Errors to and from a JSON object with two required
 * arrays, "fieldErrors" and "categoryErrors". Each array is handed to a List adapter obtained from
 * Moshi at construction. Conversion of the fieldErrors elements is delegated to whatever adapter
 * that Moshi instance supplies for FieldError, while categoryErrors elements are read untyped.
 * Missing keys, explicit nulls and a null value passed to toJson all raise errors rather than
 * producing empty lists.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubmitResetPasswordFormErrorDto_ErrorsJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.Errors>() {
    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.Errors {
        var fieldErrors: List<SubmitResetPasswordFormErrorDto.FieldError>? = null
        var categoryErrors: List<Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                // An empty array yields an empty list and is accepted; only JSON null or a missing
                // key is rejected.
                0 -> fieldErrors = nullableListOfFieldErrorAdapter.fromJson(reader)
                        ?: throw unexpectedNull("fieldErrors", "fieldErrors", reader)
                // With element type Any, Moshi's standard object adapter returns plain maps,
                // lists, strings, booleans and Doubles, so a number such as 3 comes back as 3.0.
                1 -> categoryErrors = nullableListOfAnyAdapter.fromJson(reader)
                        ?: throw unexpectedNull("categoryErrors", "categoryErrors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitResetPasswordFormErrorDto.Errors(
            fieldErrors = fieldErrors ?: throw missingProperty("fieldErrors", "fieldErrors", reader),
            categoryErrors = categoryErrors ?: throw missingProperty("categoryErrors", "categoryErrors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.Errors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldErrors")
        nullableListOfFieldErrorAdapter.toJson(writer, value_.fieldErrors)
        writer.name("categoryErrors")
        nullableListOfAnyAdapter.toJson(writer, value_.categoryErrors)
        writer.endObject()
    }

    /**
     * The capacity 60 is 21 for "GeneratedJsonAdapter(", 38 for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Errors").append(')')
    }

    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "fieldErrors", "categoryErrors")

    private val nullableListOfFieldErrorAdapter: JsonAdapter<List<SubmitResetPasswordFormErrorDto.FieldError>> =
            moshi.adapter<List<SubmitResetPasswordFormErrorDto.FieldError>>(
            Types.newParameterizedType(List::class.java, SubmitResetPasswordFormErrorDto.FieldError::class.java), emptySet(),
            "fieldErrors")

    private val nullableListOfAnyAdapter: JsonAdapter<List<kotlin.Any>> =
            moshi.adapter<List<kotlin.Any>>(Types.newParameterizedType(List::class.java, kotlin.Any::class.java),
            emptySet(), "categoryErrors")
}
