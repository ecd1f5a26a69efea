/*
 * Reads and writes SubmitResetPasswordFormErrorDto.Help as a JSON object with the required strings
 * "code" and "message". Unknown keys are skipped together with their whole value, nested or not,
 * and duplicate keys keep the last value. toJson writes code then message and refuses a null Help.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubmitResetPasswordFormErrorDto_HelpJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.Help>() {
    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.Help {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                // stringAdapter returns null only for JSON null; the elvis turns that into an
                // unexpectedNull error naming the key and the reader's path.
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs the reader to sit at the closing brace, which holds because the loop ran
        // until hasNext was false.
        reader.endObject()
        return SubmitResetPasswordFormErrorDto.Help(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.Help?) {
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
     * 58 = 21 + 36 + 1, the prefix, the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Help").append(')')
    }

    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "code", "message")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "code")
}
