/*
 * Converts one validation entry, a type string plus a list of rules, to and from JSON. Each rule
 * element is delegated to whatever adapter Moshi resolves for ValidationRule, so this adapter only
 * handles the outer object.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] of [SignUpEntityProperty.SignUpEntityPropertyValidation].
 */
class SignUpEntityProperty_SignUpEntityPropertyValidationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpEntityProperty.SignUpEntityPropertyValidation>() {

    /**
     * Capacity 73 is the 21-character prefix plus the 51-character name plus one parenthesis.
     */
    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(")
            .append("SignUpEntityProperty.SignUpEntityPropertyValidation").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "rules",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * Built from a parameterized List type, so Moshi's collection adapter reads a JSON array and
     * converts each element with the ValidationRule adapter.
     */
    private val listOfValidationRuleAdapter: JsonAdapter<List<SignUpEntityProperty.ValidationRule>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, SignUpEntityProperty.ValidationRule::class.java
            ),
            emptySet(),
            "rules",
        )

    /**
     * A missing "rules" key leaves rules null, which differs from an empty array producing an
     * empty list. Repeated keys keep their last value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): SignUpEntityProperty.SignUpEntityPropertyValidation {
        var type: String? = null
        var rules: List<SignUpEntityProperty.ValidationRule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                1 -> rules = listOfValidationRuleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SignUpEntityProperty.SignUpEntityPropertyValidation(
            type = type,
            rules = rules
        )
    }

    /**
     * Writes "type" then "rules"; a null value argument throws instead of writing JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: SignUpEntityProperty.SignUpEntityPropertyValidation?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("rules")
        listOfValidationRuleAdapter.toJson(writer, value.rules)
        writer.endObject()
    }
}
