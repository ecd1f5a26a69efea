/*
 * Reads and writes ResetPasswordFormDto.ActionSubmit as a JSON object with two required string
 * members, code and message. fromJson matches each name against a fixed options table, keeps each
 * match in a local, skips unknown names, and builds the object only after the closing brace.
 * toJson writes both members in a fixed order through one shared String adapter.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for ResetPasswordFormDto.ActionSubmit.
 */
class ResetPasswordFormDto_ActionSubmitJsonAdapter (moshi: Moshi) : JsonAdapter<ResetPasswordFormDto.ActionSubmit>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("code","message")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "code")

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto.ActionSubmit {
        var code: String? = null
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, and a repeated key overwrites the earlier value.
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so both the name and its value
                    // are skipped, whether the value is nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordFormDto.ActionSubmit(
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.ActionSubmit?) {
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
        // The capacity 55 is the exact length of the result: 21 for the prefix, 33 for the type
        // name and 1 for the parenthesis.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.ActionSubmit").append(')')
        }
    }
}
