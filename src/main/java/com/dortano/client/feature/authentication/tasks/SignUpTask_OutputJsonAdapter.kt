/*
 * Converts a JSON object holding a single "authResult" field into SignUpTask.Output and back. The
 * nested value is handled by a SignUpResponse adapter obtained from the Moshi instance. fromJson
 * keeps the last authResult it sees, ignores every other key, and builds the output only when that
 * field was present and non-null.
 */
package com.dortano.client.feature.authentication.tasks

import com.dortano.client.feature.authentication.models.SignUpResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authResult")

    private val authResultAdapter: JsonAdapter<SignUpResponse> =
        moshi.adapter<SignUpResponse>(SignUpResponse::class.java, emptySet(), "authResult")

    override fun fromJson(reader: JsonReader): SignUpTask.Output {
        var authResult: SignUpResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matched name in options, so 0 means "authResult"
            // and any other name yields -1 and is skipped; for example,
            // {"authResult":{...},"extra":1} reads only the first pair.
            when (reader.selectName(options)) {
                0 -> {
                    authResult = authResultAdapter.fromJson(reader)
                    if (authResult == null) {
                        throw MoshiUtil.unexpectedNull("authResult", "authResult", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // This is reached only when the key never appeared, because an explicit JSON null already
        // failed inside the loop with unexpectedNull.
        if (authResult == null) {
            throw MoshiUtil.missingProperty("authResult", "authResult", reader)
        }

        return SignUpTask.Output(authResult)
    }

    override fun toJson(writer: JsonWriter, value: SignUpTask.Output?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("authResult")
        authResultAdapter.toJson(writer, value.authResult)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SignUpTask.Output").append(')')
    }
}
