/*
 * Converts SubmitResetPasswordFormErrorDto.Field to and from a JSON object with the required
 * string keys "name", "value" and "type". The JSON key "value" maps to the Kotlin property value_,
 * both when reading and when writing. Reading gathers the three strings in any key order, skips
 * unlisted keys, and constructs the object once the object ends. Writing emits name, value and
 * type in that order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubmitResetPasswordFormErrorDto_FieldJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.Field>() {
    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.Field {
        var name: String? = null
        var value_: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                // Error reports for this key use "value__" as the property label and "value" as
                // the JSON name.
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                -1  -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitResetPasswordFormErrorDto.Field(
            name = name ?: throw missingProperty("name", "name", reader),
            value_ = value_ ?: throw missingProperty("value__", "value", reader),
            type = type ?: throw missingProperty("type", "type", reader)
        )
    }

    /**
     * The parameter value_ is the whole Field; value_.value_ below is its "value" string.
     */
    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.Field?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value_)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 59 = 21 for the prefix, 37 for "SubmitResetPasswordFormErrorDto.Field" and 1 for ")".
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Field").append(')')
    }

    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "name", "value", "type")

    /**
     * The "name" argument only feeds Moshi's lookup error messages, so the same adapter serves all
     * three keys.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "name")
}
