/*
 * Reads and writes SignUpField as a JSON object with keys name, value and type. Name and type
 * share one String adapter, while value goes through Moshi's adapter for Any, which picks the
 * Kotlin type from the JSON itself.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SignUpFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "type")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * On input, JSON numbers come back as Double, objects as Map and arrays as List; on output the
     * value's runtime class picks the adapter.
     */
    private val valueAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "value")

    /**
     * Capacity 33 is 21 prefix characters, 11 for SignUpField and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SignUpField").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpField {
        reader.beginObject()
        var name: String? = null
        var value: Any? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null here leaves value null, the same result as an absent value key.
                    value = valueAdapter.fromJson(reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpField(
                name = name,
                value = value,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, `value`: SignUpField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
