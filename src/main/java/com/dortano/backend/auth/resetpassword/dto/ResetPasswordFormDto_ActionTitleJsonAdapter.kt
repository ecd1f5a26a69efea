/*
 * Converts ResetPasswordFormDto.ActionTitle to and from a JSON object whose members code and
 * message are both required strings. Parsing is a single pass: names are looked up by index in the
 * options table and values go into nullable locals. Presence is enforced only once the object is
 * closed. Writing emits code, then message, with the same String adapter that reading uses.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for ResetPasswordFormDto.ActionTitle.
 */
class ResetPasswordFormDto_ActionTitleJsonAdapter (moshi: Moshi) : JsonAdapter<ResetPasswordFormDto.ActionTitle>() {

    /**
     * The branch numbers in fromJson follow this order: code is 0, message is 1, and an unmatched
     * name gives -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("code","message")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "code")

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto.ActionTitle {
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are detected here, after endObject, so input such as {"message":"m"} is
        // read in full and then fails, naming code.
        return ResetPasswordFormDto.ActionTitle(
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.ActionTitle?) {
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
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.ActionTitle").append(')')
        }
    }
}
