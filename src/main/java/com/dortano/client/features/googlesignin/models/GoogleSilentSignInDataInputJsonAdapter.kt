/*
 * Reads and writes GoogleSilentSignInDataInput as a JSON object with one string key, idToken.
 * fromJson matches each name against the options table, skips unknown keys, and builds the object
 * only after endObject. A null or missing idToken throws a JsonDataException instead of producing
 * an object. toJson writes that single key, and a null value is rejected unless the adapter is
 * wrapped with nullSafe.
 */
package com.dortano.client.features.googlesignin.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GoogleSilentSignInDataInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleSilentSignInDataInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idToken")

    /**
     * The trailing name only labels this field in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "idToken")

    override fun fromJson(reader: JsonReader): GoogleSilentSignInDataInput {
        var idToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means idToken and -1 means any other name; a repeated idToken keeps the last
            // value.
            when (reader.selectName(options)) {
                0 -> idToken = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("idToken", "idToken",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoogleSilentSignInDataInput(
            idToken = idToken ?: throw MoshiUtil.missingProperty("idToken", "idToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleSilentSignInDataInput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }

    /**
     * Capacity 49 is the 21-character prefix, the 27-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("GoogleSilentSignInDataInput").append(')')
        }
}
