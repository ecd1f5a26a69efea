/*
 * Converts ResetPasswordFormDto.Field to and from a JSON object with the members name, value and
 * type. name and type are required non-null strings, while value may be null or absent. Reading is
 * one pass over the object with unknown members skipped. Writing always emits all three names in a
 * fixed order.
 */
package com.dortano.backend.auth.resetpassword.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * [JsonAdapter] for ResetPasswordFormDto.Field.
 */
class ResetPasswordFormDto_FieldJsonAdapter (moshi: Moshi) : JsonAdapter<ResetPasswordFormDto.Field>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("name","value","type")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "name")

    /**
     * The same String type as stringAdapter, declared nullable. The real difference lies in
     * fromJson, where the branches for name and type add their own null checks and the branch for
     * value does not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
                    "value")

    override fun fromJson(reader: JsonReader): ResetPasswordFormDto.Field {
        var name: String? = null
        var value: String? = null
        var type: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                // There is no null check here: a JSON null and a missing value member both leave
                // value as null, and neither is an error.
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordFormDto.Field(
                name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
                value = value,
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordFormDto.Field?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        // A null value still has its name written; whether the pair appears in the output depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ResetPasswordFormDto.Field").append(')')
        }
    }
}
