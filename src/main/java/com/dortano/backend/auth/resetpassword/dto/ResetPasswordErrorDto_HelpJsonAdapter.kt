/*
 * Converts a JSON object with the string keys code and message to and from
 * ResetPasswordErrorDto.Help. A single String adapter from the Moshi instance reads and writes
 * both values. fromJson accepts either key order and skips unknown keys. It fails unless both keys
 * appear with non-null values.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordErrorDto_HelpJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordErrorDto.Help>() {
    /**
     * selectName returns 0 for code and 1 for message.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.Help {
        reader.beginObject()

        var codeValue: String? = null
        var messageValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    codeValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "code",
                                "code",
                                reader,
                            )
                1 ->
                    messageValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            )
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value must be skipped to reach the next key. For
                    // {"code":"c","hint":{},"message":"m"}, the whole hint object is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A repeated key keeps its last value. If both keys are missing, code is the one reported.
        val code = codeValue ?: throw MoshiUtil.missingProperty(
            "code", "code", reader
        )
        val message = messageValue ?: throw MoshiUtil.missingProperty(
            "message", "message", reader
        )

        return ResetPasswordErrorDto.Help(
            code = code,
            message = message,
        )
    }

    /**
     * Null throws instead of being written as JSON null; wrap the adapter with nullSafe() for
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.Help?) {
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

    override fun toString(): String {
        // 48 is the exact length of the result: 21 + 26 + 1.
        return buildString(capacity = 48) {
            append("GeneratedJsonAdapter(")
            append("ResetPasswordErrorDto.Help")
            append(')')
        }
    }
}
