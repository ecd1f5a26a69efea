/*
 * Converts a JSON object with the keys fieldErrors and categoryErrors to and from
 * ResetPasswordErrorDto.Errors. Both list adapters are fetched from the Moshi instance once, at
 * construction, and are reused on every call. fromJson gathers the two lists in any key order and
 * then checks that both were present. toJson writes them back in a fixed order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordErrorDto_ErrorsJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordErrorDto.Errors>() {
    /**
     * The order here sets what selectName returns: 0 for fieldErrors and 1 for categoryErrors.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fieldErrors", "categoryErrors")

    private val fieldErrorsAdapter: JsonAdapter<List<ResetPasswordErrorDto.FieldError>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResetPasswordErrorDto.FieldError::class.java,
            ),
            emptySet(),
            "fieldErrors",
        )

    /**
     * The elements are typed Any, so Moshi's built-in handling picks their shape, such as maps for
     * JSON objects and Double for numbers.
     */
    private val categoryErrorsAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Any::class.java,
            ),
            emptySet(),
            "categoryErrors",
        )

    override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.Errors {
        reader.beginObject()

        var fieldErrorsValue: List<ResetPasswordErrorDto.FieldError>? = null
        var categoryErrorsValue: List<Any>? = null

        while (reader.hasNext()) {
            // selectName consumes a known key and returns its index. An unknown key returns -1 and
            // is left unconsumed, which is why that branch calls skipName before skipValue. A
            // repeated key overwrites the earlier value, and an explicit JSON null throws at once.
            when (reader.selectName(options)) {
                0 ->
                    fieldErrorsValue =
                        fieldErrorsAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "fieldErrors",
                                "fieldErrors",
                                reader,
                            )
                1 ->
                    categoryErrorsValue =
                        categoryErrorsAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "categoryErrors",
                                "categoryErrors",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This check runs only after the whole object is read. An empty list counts as present,
        // and fieldErrors is reported first if both keys are missing.
        val fieldErrors = fieldErrorsValue ?: throw MoshiUtil.missingProperty(
            "fieldErrors", "fieldErrors", reader,
        )
        val categoryErrors = categoryErrorsValue ?: throw MoshiUtil.missingProperty(
            "categoryErrors", "categoryErrors", reader
        )

        return ResetPasswordErrorDto.Errors(
            fieldErrors = fieldErrors,
            categoryErrors = categoryErrors,
        )
    }

    /**
     * Null throws instead of being written as JSON null; wrap the adapter with nullSafe() for
     * nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.Errors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("fieldErrors")
        fieldErrorsAdapter.toJson(writer, value_.fieldErrors)

        writer.name("categoryErrors")
        categoryErrorsAdapter.toJson(writer, value_.categoryErrors)

        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the exact length of the result: a 21-character prefix, the 28-character type name
        // and one parenthesis.
        return buildString(capacity = 50) {
            append("GeneratedJsonAdapter(")
            append("ResetPasswordErrorDto.Errors")
            append(')')
        }
    }
}
