/*
 * Converts SubmitResetPasswordFormErrorDto.Label to and from JSON of the form {"code": ...,
 * "message": ...}, with both strings required. fromJson fills two nullable locals from the stream
 * and checks them only after the object closes, so key order does not matter. toJson mirrors this
 * with a fixed code, message order. Both directions share one String adapter resolved from Moshi
 * at construction.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubmitResetPasswordFormErrorDto_LabelJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.Label>() {
    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.Label {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        // For {"code":"x","extra":[1,2],"message":"y"}, "extra" hits the -1 branch and its array
        // is skipped, leaving code "x" and message "y".
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
                1 -> message =  stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                -1  -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubmitResetPasswordFormErrorDto.Label(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.Label?) {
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
     * 59 = 21 + 37 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.Label").append(')')
    }

    /**
     * The order of these names fixes the indexes 0 and 1 matched in fromJson.
     */
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "code", "message")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "code")
}
