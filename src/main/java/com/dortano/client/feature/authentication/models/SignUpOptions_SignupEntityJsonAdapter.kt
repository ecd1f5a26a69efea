/*
 * Maps a JSON object with one required "properties" object to SignUpOptions.SignupEntity and back.
 * The nested object is handed to the adapter that Moshi resolves for SignupEntity.Properties.
 * fromJson reads names until the object ends and skips unknown ones. If "properties" is null or
 * absent, it throws instead of returning a partial entity. toJson writes that one field back.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpOptions_SignupEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpOptions.SignupEntity>() {
    /**
     * The only recognised key is "properties", which is index 0; anything else yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val propertiesAdapter: JsonAdapter<SignUpOptions.SignupEntity.Properties> =
        moshi.adapter(SignUpOptions.SignupEntity.Properties::class.java, emptySet(), "properties")

    override fun toString(): String =
        "GeneratedJsonAdapter(SignUpOptions.SignupEntity)"

    override fun fromJson(reader: JsonReader): SignUpOptions.SignupEntity {
        // Null here after the loop can only mean the key was absent, because an explicit JSON null
        // already throws unexpectedNull inside the loop.
        var properties: SignUpOptions.SignupEntity.Properties? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> properties =
                    propertiesAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "properties",
                            "properties",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, so a document lacking "properties" is
        // consumed fully before the error is raised.
        return SignUpOptions.SignupEntity(
            properties = properties ?: throw MoshiUtil.missingProperty("properties", "properties", reader)
        )
    }

    /**
     * A null value is rejected up front rather than written as JSON null; otherwise the output is
     * always one key.
     */
    override fun toJson(writer: JsonWriter, value: SignUpOptions.SignupEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
