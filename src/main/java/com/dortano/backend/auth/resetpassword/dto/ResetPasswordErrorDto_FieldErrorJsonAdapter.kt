/*
 * Converts a JSON object with the string keys target, message and code to and from
 * ResetPasswordErrorDto.FieldError. A single String adapter from the Moshi instance reads and
 * writes all three values. fromJson accepts the keys in any order and skips unknown ones. Only
 * after the object closes does it require that each of the three was given.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordErrorDto_FieldErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordErrorDto.FieldError>() {
    /**
     * selectName returns 0, 1 and 2 in this order, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("target", "message", "code")

    /**
     * This adapter is shared by all three fields even though it is labelled target; the label is
     * only used to name the lookup in errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "target",
        )

    override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.FieldError {
        reader.beginObject()

        var targetValue: String? = null
        var messageValue: String? = null
        var codeValue: String? = null

        while (reader.hasNext()) {
            // For {"code":"x","extra":true,"target":"t","message":"m"}, the key extra yields -1
            // and is skipped, giving FieldError(target="t", message="m", code="x"). A
            // "target":null throws here without reading the rest of the object.
            when (reader.selectName(options)) {
                0 ->
                    targetValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "target",
                                "target",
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
                2 ->
                    codeValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "code",
                                "code",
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

        // Missing keys are checked in the order target, message, code, so the first absent one is
        // the one reported. An empty string is accepted.
        val target = targetValue ?: throw MoshiUtil.missingProperty(
            "target", "target", reader,
        )
        val message = messageValue ?: throw MoshiUtil.missingProperty(
            "message", "message", reader,
        )
        val code = codeValue ?: throw MoshiUtil.missingProperty(
            "code", "code", reader,
        )

        return ResetPasswordErrorDto.FieldError(
            target = target,
            message = message,
            code = code,
        )
    }

    /**
     * Null throws instead of being written as JSON null; wrap the adapter with nullSafe() when the
     * value may be absent.
     */
    override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.FieldError?) {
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

    override fun toString(): String {
        // 54 equals the 21-character prefix plus the 32-character type name plus the closing
        // parenthesis.
        return buildString(capacity = 54) {
            append("GeneratedJsonAdapter(")
            append("ResetPasswordErrorDto.FieldError")
            append(')')
        }
    }
}
