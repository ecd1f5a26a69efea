/*
 * Converts ResetPasswordFormDto.Label to and from a JSON object that carries two required strings,
 * code and message. One String adapter, fetched from Moshi at construction, reads and writes both
 * members. fromJson gathers them in locals while stepping through the object and fails if either
 * is null or absent. toJson writes code before message.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for ResetPasswordFormDto.Label.
 */
class ResetPasswordFormDto_LabelJsonAdapter (moshi: Moshi) : JsonAdapter<ResetPasswordFormDto.Label>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("code","message")

    /**
     * The final argument names code only for Moshi's lookup errors; the adapter itself is used for
     * message as well.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "code")

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto.Label {
        var code: String? = null
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Skipping the value also covers nested objects and arrays, so extra members
                    // of any shape are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordFormDto.Label(
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.Label?) {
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
        // The capacity 48 is 21 + 26 + 1, matching the appended text exactly.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.Label").append(')')
        }
    }
}
