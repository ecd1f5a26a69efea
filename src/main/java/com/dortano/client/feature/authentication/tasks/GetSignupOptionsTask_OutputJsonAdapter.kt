/*
 * Converts GetSignupOptionsTask.Output to and from a JSON object whose only required key,
 * "signUpOptions", holds a nested object. The adapter matches names against a one-entry table and
 * passes the nested value to a SignUpOptions adapter obtained from Moshi once, at construction.
 * That adapter does all of the nested parsing and writing.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.SignUpOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetSignupOptionsTask_OutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSignupOptionsTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("signUpOptions")

    /**
     * The third argument names the field that Moshi uses in error messages raised by this nested
     * adapter.
     */
    private val signUpOptionsAdapter: JsonAdapter<SignUpOptions> =
        moshi.adapter(SignUpOptions::class.java, emptySet(), "signUpOptions")

    override fun fromJson(reader: JsonReader): GetSignupOptionsTask.Output {
        reader.beginObject()
        var signUpOptions: SignUpOptions? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for this key throws; if the key is repeated, the last value read
                // wins.
                0 -> signUpOptions = signUpOptionsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "signUpOptions", "signUpOptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, so nested objects or arrays under
                    // unknown keys are passed over as well.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the object closed without ever containing "signUpOptions".
        return GetSignupOptionsTask.Output(
            signUpOptions = signUpOptions ?: throw MoshiUtil.missingProperty("signUpOptions", "signUpOptions", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSignupOptionsTask.Output?) {
        // Null is rejected; callers must wrap this adapter with nullSafe() to write a nullable
        // Output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signUpOptions")
        signUpOptionsAdapter.toJson(writer, value.signUpOptions)
        writer.endObject()
    }

    /**
     * Capacity 49 equals 21 prefix characters, plus 27 for the type name, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetSignupOptionsTask.Output").append(')')
    }
}
