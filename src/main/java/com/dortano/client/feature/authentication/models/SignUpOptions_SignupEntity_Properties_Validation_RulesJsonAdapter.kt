/*
 * Converts one validation rule between JSON and the Rules model. fromJson reads the keys value,
 * code and message in any order and skips unknown keys. It builds Rules only after the object
 * closes, and fails if any of the three keys is missing or null. toJson writes the keys in a fixed
 * order and throws on a null Rules, so a caller that may pass null must wrap the adapter with
 * nullSafe().
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpOptions_SignupEntity_Properties_Validation_RulesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpOptions.SignupEntity.Properties.Validation.Rules>() {

    /**
     * Index order here must match the when branches in fromJson: value is 0, code is 1 and message
     * is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "code", "message")

    /**
     * Typed as Any, so value can be any JSON type, such as a number or a string, depending on the
     * rule.
     */
    private val valueAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

    /**
     * One adapter serves both code and message, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SignUpOptions.SignupEntity.Properties.Validation.Rules {
        reader.beginObject()
        var value_: Any? = null
        var code: String? = null
        var message: String? = null
        // A key that appears twice keeps its last value, and the -1 branch skips keys not listed
        // in options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value_ = valueAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("value__", "value", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpOptions.SignupEntity.Properties.Validation.Rules(
            value = value_ ?: throw MoshiUtil.missingProperty("value__", "value", reader),
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpOptions.SignupEntity.Properties.Validation.Rules?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SignUpOptions.SignupEntity.Properties.Validation.Rules)"
}
