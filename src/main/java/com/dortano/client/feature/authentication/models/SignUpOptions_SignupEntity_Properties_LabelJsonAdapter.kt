/*
 * Maps a JSON object with two required strings, "code" and "message", to
 * SignUpOptions.SignupEntity.Properties.Label and back. Keys may come in any order, and unknown
 * keys are skipped. A JSON null for either key throws during the read. A key that never appears
 * throws after the object is closed. toJson writes both strings back, code first.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpOptions_SignupEntity_Properties_LabelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpOptions.SignupEntity.Properties.Label>() {
    /**
     * "code" maps to index 0 and "message" to index 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    /**
     * Shared by both fields, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String =
        "GeneratedJsonAdapter(SignUpOptions.SignupEntity.Properties.Label)"

    override fun fromJson(reader: JsonReader): SignUpOptions.SignupEntity.Properties.Label {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value, e.g. "code":"a" then "code":"b" leaves code
                // as "b".
                0 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order, so a document with neither key reports
        // "code", not "message".
        return SignUpOptions.SignupEntity.Properties.Label(
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            message = message ?: throw MoshiUtil.missingProperty("message", "message", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null; otherwise both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value: SignUpOptions.SignupEntity.Properties.Label?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
