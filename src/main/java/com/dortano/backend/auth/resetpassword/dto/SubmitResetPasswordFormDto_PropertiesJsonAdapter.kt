/*
 * Maps SubmitResetPasswordFormDto.Properties to and from a JSON object holding a "type" string and
 * a "text" array of Text entries. The text list goes through a Moshi list adapter, so each entry
 * is decoded by the adapter Moshi holds for Text. A read succeeds only if both keys are present
 * with non-null values. A write always emits both, in the order type, text.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt

internal class SubmitResetPasswordFormDto_PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitResetPasswordFormDto.Properties>() {

    /**
     * Index 0 selects "type" and index 1 selects "text" in the when below.
     */
    private val options = JsonReader.Options.of("type", "text")
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "type",
    )
    private val textListAdapter = moshi.adapter<List<SubmitResetPasswordFormDto.Text>>(
        Types.newParameterizedType(
            List::class.java,
            SubmitResetPasswordFormDto.Text::class.java,
        ),
        emptySet(),
        "text",
    )

    override fun toString() = "GeneratedJsonAdapter(SubmitResetPasswordFormDto.Properties)"

    override fun fromJson(reader: JsonReader): SubmitResetPasswordFormDto.Properties {
        var type: String? = null
        var text: List<SubmitResetPasswordFormDto.Text>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("type", "type", reader)
                // A repeated key keeps the later value. Two "type" keys with "a" and then "b"
                // leave type as "b".
                1 -> text = textListAdapter.fromJson(reader)
                    ?: throw MoshiUtilExt.unexpectedValue("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so the keys may arrive in either order. {"text":[],"type":"t"}
        // builds Properties with type t and an empty text list.
        return SubmitResetPasswordFormDto.Properties(
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            text = text ?: throw MoshiUtil.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubmitResetPasswordFormDto.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("text")
        textListAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
