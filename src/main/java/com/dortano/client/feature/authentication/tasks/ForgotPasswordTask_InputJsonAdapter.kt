/*
 * Converts ForgotPasswordTask.Input to and from a JSON object with one required string key,
 * "email". Reading walks the object's names, matches each against a one-entry option table, hands
 * the value to a String adapter taken from the supplied Moshi, and builds the Input only after the
 * closing brace. Writing emits the same single key.
 */
package com.dortano.client.feature.authentication.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ForgotPasswordTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgotPasswordTask.Input>() {
    /**
     * Index 0 of this table is "email"; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "email"
    )

    override fun fromJson(reader: JsonReader): ForgotPasswordTask.Input {
        reader.beginObject()
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "email" key overwrites the earlier value, and an explicit JSON null
                // throws instead of being stored.
                0 -> email = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "email", "email", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Email is still null here only when the key never appeared, so that case raises a
        // missing-property error.
        return ForgotPasswordTask.Input(
            email = email ?: throw MoshiUtil.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ForgotPasswordTask.Input?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length: 21 for the prefix, 24 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ForgotPasswordTask.Input").append(')')
    }
}
