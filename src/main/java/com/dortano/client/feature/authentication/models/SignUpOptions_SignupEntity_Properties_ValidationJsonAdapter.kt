/*
 * Maps a JSON object with a required "type" string and a required "rules" array to
 * SignUpOptions.SignupEntity.Properties.Validation and back. Each rule element is decoded by the
 * adapter Moshi resolves for Validation.Rules. fromJson accepts the keys in any order and skips
 * unknown names. It rejects a JSON null at the point of reading and an absent key after endObject.
 * toJson writes "type" then "rules".
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpOptions_SignupEntity_Properties_ValidationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpOptions.SignupEntity.Properties.Validation>() {
    /**
     * The indices are "type" as 0 and "rules" as 1; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "rules")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Built once per adapter instance and reused for every Validation read or written through it.
     */
    private val rulesAdapter: JsonAdapter<List<SignUpOptions.SignupEntity.Properties.Validation.Rules>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SignUpOptions.SignupEntity.Properties.Validation.Rules::class.java), emptySet(), "rules")

    override fun toString(): String =
        "GeneratedJsonAdapter(SignUpOptions.SignupEntity.Properties.Validation)"

    override fun fromJson(reader: JsonReader): SignUpOptions.SignupEntity.Properties.Validation {
        var type: String? = null
        var rules: List<SignUpOptions.SignupEntity.Properties.Validation.Rules>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                // An explicit null "rules" is an error, while an empty array [] is accepted and
                // yields an empty list.
                1 -> rules = rulesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rules", "rules", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks happen only after the closing brace has been consumed. A missing "type" is
        // reported before a missing "rules".
        return SignUpOptions.SignupEntity.Properties.Validation(
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            rules = rules ?: throw MoshiUtil.missingProperty("rules", "rules", reader)
        )
    }

    /**
     * The output always holds exactly two names, in the order "type" then "rules".
     */
    override fun toJson(writer: JsonWriter, value: SignUpOptions.SignupEntity.Properties.Validation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }
}
