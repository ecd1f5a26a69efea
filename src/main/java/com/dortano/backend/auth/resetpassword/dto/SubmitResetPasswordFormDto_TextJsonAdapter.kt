/*
 * Converts a Text entry, an object of three string fields "code", "message" and "position", to and
 * from JSON. A single string adapter taken from Moshi at construction handles all three fields in
 * both directions. Reading accepts the keys in any order and ignores other keys, but each of the
 * three must appear with a non-null string. Writing emits them in a fixed order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt

internal class SubmitResetPasswordFormDto_TextJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormDto.Text>() {

    /**
     * selectName returns 0, 1 or 2 according to this order, or -1 for any other key.
     */
    private val options = JsonReader.Options.of("code", "message", "position")
    /**
     * Requested under the "code" label, but reused for message and position as well.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "code",
    )

    override fun toString() = "GeneratedJsonAdapter(SubmitResetPasswordFormDto.Text)"

    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormDto.Text {
        var code: String? = null
        var message: String? = null
        var position: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any of the three given as JSON null, such as "position": null, throws at that
                // key instead of being skipped.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("message", "message", reader)
                2 -> position = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("position", "position", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three are required. {"code":"c","message":"m"} reaches this point with position
        // still null and throws.
        return SubmitResetPasswordFormDto.Text(
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            message = message ?: throw MoshiUtil.missingProperty("message", "message", reader),
            position = position ?: throw MoshiUtil.missingProperty("position", "position", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormDto.Text?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
