/*
 * Converts a JSON object with the string keys code and message to and from
 * ResetPasswordErrorDto.Label, sharing one String adapter from the Moshi instance for both.
 * fromJson gathers the values in any key order, ignores unknown keys and requires both before
 * constructing the Label. toJson always writes code first, then message.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordErrorDto_LabelJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordErrorDto.Label>() {
    /**
     * This order fixes what selectName returns: 0 for code and 1 for message. Reordering it
     * requires matching changes to the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.Label {
        reader.beginObject()

        var codeValue: String? = null
        var messageValue: String? = null

        while (reader.hasNext()) {
            // {"message":"m","code":"c"} reads message through branch 1 and code through branch 0,
            // giving Label(code="c", message="m"). A "code":null throws from branch 0 without
            // waiting for the rest of the object.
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
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This line is reached only after endObject, so a missing key is reported once the whole
        // object has been consumed. An empty string passes.
        val code = codeValue ?: throw MoshiUtil.missingProperty(
            "code", "code", reader
        )
        val message = messageValue ?: throw MoshiUtil.missingProperty(
            "message", "message", reader,
        )

        return ResetPasswordErrorDto.Label(
            code = code,
            message = message,
        )
    }

    /**
     * Null throws instead of being written as JSON null; wrap the adapter with nullSafe() for
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.Label?) {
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
        // 49 is the exact length of the result: 21 + 27 + 1.
        return buildString(capacity = 49) {
            append("GeneratedJsonAdapter(")
            append("ResetPasswordErrorDto.Label")
            append(')')
        }
    }
}
