/*
 * Reads and writes ValidationRule as a JSON object with the keys value, code and message. value
 * goes through Moshi's Object adapter, and code and message share one String adapter. fromJson
 * fills a local per known key and builds the rule after the object ends, and toJson writes the
 * keys in that same order.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidationRuleJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationRule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "code", "message")
    private val valueAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java, emptySet(), "value"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): ValidationRule {
        reader.beginObject()
        var validationRuleValue: Any? = null
        var validationRuleCode: String? = null
        var validationRuleMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's Object adapter turns a JSON number into a Double, so {"value": 8} yields
                // 8.0, while JSON objects and arrays become maps and lists.
                0 -> validationRuleValue = valueAdapter.fromJson(reader)
                1 -> validationRuleCode = stringAdapter.fromJson(reader)
                2 -> validationRuleMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys need both skips: skipName drops the key and skipValue drops its
                    // whole value, nested or not, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValidationRule(
            value = validationRuleValue,
            code = validationRuleCode,
            message = validationRuleMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationRule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ValidationRule").append(')')
    }
}
