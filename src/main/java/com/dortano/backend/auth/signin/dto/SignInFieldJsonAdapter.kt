/*
 * Converts SignInField to and from a JSON object with the keys name, value and type. fromJson
 * walks the object key by key, keeps one local per known key and builds the SignInField at the
 * end, while toJson writes the three keys in that fixed order. name and type share one String
 * adapter, and value goes through Moshi's Object adapter, so it can hold any JSON value.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignInFieldJsonAdapter(moshi: Moshi) : JsonAdapter<SignInField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    private val valueAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java, emptySet(), "value"
    )

    override fun fromJson(reader: JsonReader): SignInField {
        reader.beginObject()
        var name: String? = null
        var value: Any? = null
        var type: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 name, 1 value, 2 type) or -1 for
            // any other key. A key that appears twice keeps its last value, and a missing key
            // leaves its field null.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> value = valueAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInField(
            name = name,
            value = value,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: SignInField?) {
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

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SignInField").append(')')
    }
}
