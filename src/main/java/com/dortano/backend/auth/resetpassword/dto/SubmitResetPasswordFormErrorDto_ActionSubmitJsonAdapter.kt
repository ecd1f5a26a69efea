/*
 * Converts SubmitResetPasswordFormErrorDto.ActionSubmit to and from a JSON object with two
 * required string keys, "code" and "message". Reading matches each key against a prebuilt name
 * table and fills local variables, then builds the object only after the closing brace. Writing
 * emits both keys in a fixed order through one shared String adapter.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SubmitResetPasswordFormErrorDto_ActionSubmitJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormErrorDto.ActionSubmit>() {
    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormErrorDto.ActionSubmit {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in OPTIONS (0 for "code", 1 for "message") or -1
            // for any other key; a repeated key simply overwrites the earlier value.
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
        // An absent key fails here with missingProperty, while a key present with JSON null has
        // already failed above with unexpectedNull, so the two errors tell the cases apart.
        return SubmitResetPasswordFormErrorDto.ActionSubmit(
            code = code ?: throw missingProperty("code", "code", reader),
            message = message ?: throw missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormErrorDto.ActionSubmit?) {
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

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("SubmitResetPasswordFormErrorDto.ActionSubmit").append(')')
    }

    private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "code", "message")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "code")
}
