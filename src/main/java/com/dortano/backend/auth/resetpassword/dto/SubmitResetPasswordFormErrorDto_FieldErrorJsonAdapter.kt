/*
 * Maps SubmitResetPasswordFormErrorDto.FieldError to and from a JSON object with three required
 * strings: "target", "message" and "code". fromJson accepts those keys in any order, skips others,
 * and keeps the last value when a key repeats. toJson writes them back in the order target,
 * message, code. One String adapter, looked up from Moshi when this adapter is built, handles all
 * three.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubmitResetPasswordFormErrorDto_FieldErrorJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.FieldError>() {
    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.FieldError {
        var target: String? = null
        var message: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // OPTIONS indexes are positional, so 0, 1 and 2 here must stay in step with the order
            // "target", "message", "code" in the table below.
            when (reader.selectName(OPTIONS)) {
                0 -> target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("target", "target", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                2 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                -1  -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in the order target, message, code, so an object missing both message and
        // code reports only message.
        return SubmitResetPasswordFormErrorDto.FieldError(
            target = target ?: throw missingProperty("target", "target", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            code = code ?: throw missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.FieldError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * 64 = 21 + 42 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.FieldError").append(')')
    }

    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "target", "message", "code")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "target")
}
