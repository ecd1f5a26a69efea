/*
 * Converts a JSON object with the string keys name, value and type to and from
 * ResetPasswordErrorDto.Field. One String adapter from the Moshi instance handles all three
 * values. fromJson reads the keys in any order, drops unknown ones and requires all three before
 * building the result. toJson writes name, value and type in that order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ResetPasswordErrorDto_FieldJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordErrorDto.Field>() {
    /**
     * selectName returns 0, 1 or 2 in this order, matching the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "value", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun fromJson(reader: JsonReader): ResetPasswordErrorDto.Field {
        reader.beginObject()

        var nameValue: String? = null
        var valueValue: String? = null
        var typeValue: String? = null

        while (reader.hasNext()) {
            // selectName consumes a known key. An unknown key comes back as -1 still unread, so
            // the -1 branch must skip the name and then its value. A repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 ->
                    nameValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                // Errors for this key name the property value__ and the JSON key value.
                1 ->
                    valueValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "value__",
                                "value",
                                reader,
                            )
                2 ->
                    typeValue =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "type",
                                "type",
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

        // An explicit null has already failed inside the loop, so a null here means the key never
        // appeared. name is checked first, then value, then type.
        val name = nameValue ?: throw MoshiUtil.missingProperty(
            "name", "name", reader,
        )
        val value = valueValue ?: throw MoshiUtil.missingProperty(
            "value__", "value", reader,
        )
        val type = typeValue ?: throw MoshiUtil.missingProperty(
            "type", "type", reader,
        )

        return ResetPasswordErrorDto.Field(
            name = name,
            value = value,
            type = type,
        )
    }

    /**
     * Null throws instead of being written as JSON null; wrap the adapter with nullSafe() for
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ResetPasswordErrorDto.Field?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact length of the result: 21 + 27 + 1.
        return buildString(capacity = 49) {
            append("GeneratedJsonAdapter(")
            append("ResetPasswordErrorDto.Field")
            append(')')
        }
    }
}
