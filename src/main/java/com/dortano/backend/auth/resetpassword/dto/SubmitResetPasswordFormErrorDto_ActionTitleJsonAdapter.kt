/*
 * Reads and writes SubmitResetPasswordFormErrorDto.ActionTitle as a JSON object holding the
 * strings "code" and "message", both required and non-null. fromJson collects the values in any
 * key order and ignores extra keys, while toJson always writes "code" then "message". The name
 * table and the String adapter are built once, when this adapter is constructed from a Moshi
 * instance, before either method can run.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubmitResetPasswordFormErrorDto_ActionTitleJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.ActionTitle>() {
    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.ActionTitle {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message =  stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                -1  -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its value must be consumed, including any nested
                    // object or array, or the next hasNext or selectName would read from the wrong
                    // position.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitResetPasswordFormErrorDto.ActionTitle(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.ActionTitle?) {
        // A null value cannot be written as an object, so it throws; wrapping this adapter with
        // nullSafe() makes it write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity 65 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 43
     * for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.ActionTitle").append(')')
    }

    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "code", "message")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "code")
}
