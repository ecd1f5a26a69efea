/*
 * Reads and writes ResetPasswordFormDto.Help as a two-member JSON object, code and message, each a
 * required string. Each member is matched by its index in the options table during one pass, and
 * unknown members are skipped. Construction waits until the object is closed, so that a missing
 * member can be reported. Writing emits both members in the same order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for ResetPasswordFormDto.Help.
 */
class ResetPasswordFormDto_HelpJsonAdapter (moshi: Moshi) : JsonAdapter<ResetPasswordFormDto.Help>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("code","message")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "code")

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto.Help {
        var code: String? = null
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There are two distinct errors: a null that is present fails here through
                // unexpectedNull, and an absent member fails later through missingProperty.
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordFormDto.Help(
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.Help?) {
        // Null is rejected outright; a nullable slot must go through nullSafe, as the message
        // says.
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
        // The capacity 47 is 21 + 25 + 1, the exact length of the label.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.Help").append(')')
        }
    }
}
