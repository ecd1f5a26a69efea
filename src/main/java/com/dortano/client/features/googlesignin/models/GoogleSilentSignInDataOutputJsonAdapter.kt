/*
 * Reads and writes GoogleSilentSignInDataOutput as a JSON object whose only key is oauthtoken.
 * fromJson matches that exact lowercase name, so a key spelled oAuthToken counts as unknown and is
 * skipped, which then leaves the property missing. The object is built only after endObject, and a
 * null or absent value throws a JsonDataException. toJson writes the same lowercase key, so output
 * can be read back by fromJson.
 */
package com.dortano.client.features.googlesignin.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GoogleSilentSignInDataOutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleSilentSignInDataOutput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("oauthtoken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "oAuthToken")

    override fun fromJson(reader: JsonReader): GoogleSilentSignInDataOutput {
        var oAuthToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error calls pass the property name first and the JSON key second, so
                // messages show both spellings.
                0 -> oAuthToken = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("oAuthToken",
                    "oauthtoken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoogleSilentSignInDataOutput(
            oAuthToken = oAuthToken ?: throw MoshiUtil.missingProperty("oAuthToken", "oauthtoken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleSilentSignInDataOutput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oauthtoken")
        stringAdapter.toJson(writer, value_.oAuthToken)
        writer.endObject()
    }

    /**
     * Capacity 50 is the 21-character prefix, the 28-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("GoogleSilentSignInDataOutput").append(')')
        }
}
