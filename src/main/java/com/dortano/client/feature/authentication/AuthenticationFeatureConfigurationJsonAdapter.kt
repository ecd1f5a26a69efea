/*
 * Reads and writes AuthenticationFeatureConfiguration as a flat JSON object of four string fields
 * using Moshi's streaming API. fromJson stores each field in a nullable local as its key appears,
 * in any order. It builds the object only after endObject, so every field must be present. toJson
 * emits the four keys in a fixed order.
 */
package com.dortano.client.feature.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AuthenticationFeatureConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthenticationFeatureConfiguration>() {
    /**
     * This index order drives the branches in fromJson: hostname 0, signInEndpoint 1,
     * signUpEndpoint 2, resetPasswordEndpoint 3. Reordering one without the other puts values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hostname", "signInEndpoint",
        "signUpEndpoint", "resetPasswordEndpoint")

    /**
     * One adapter serves all four fields, since each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "hostname")

    public override fun fromJson(reader: JsonReader): AuthenticationFeatureConfiguration {
        // Each local stays null until its key is seen, which is how an absent key is detected
        // after the loop.
        var hostname: String? = null
        var signInEndpoint: String? = null
        var signUpEndpoint: String? = null
        var resetPasswordEndpoint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null right away, naming the field and the
                // reader's position.
                0 -> hostname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("hostname",
                        "hostname", reader)
                1 -> signInEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("signInEndpoint", "signInEndpoint", reader)
                2 -> signUpEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("signUpEndpoint", "signUpEndpoint", reader)
                3 -> resetPasswordEndpoint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("resetPasswordEndpoint", "resetPasswordEndpoint", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are checked in order. For example, an object holding only hostname and
        // signInEndpoint fails on signUpEndpoint.
        return AuthenticationFeatureConfiguration(
            hostname = hostname ?: throw missingProperty("hostname", "hostname", reader),
            signInEndpoint = signInEndpoint ?: throw missingProperty("signInEndpoint", "signInEndpoint", reader),
            signUpEndpoint = signUpEndpoint ?: throw missingProperty("signUpEndpoint", "signUpEndpoint", reader),
            resetPasswordEndpoint = resetPasswordEndpoint ?: throw missingProperty("resetPasswordEndpoint", "resetPasswordEndpoint", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthenticationFeatureConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hostname")
        stringAdapter.toJson(writer, value_.hostname)
        writer.name("signInEndpoint")
        stringAdapter.toJson(writer, value_.signInEndpoint)
        writer.name("signUpEndpoint")
        stringAdapter.toJson(writer, value_.signUpEndpoint)
        writer.name("resetPasswordEndpoint")
        stringAdapter.toJson(writer, value_.resetPasswordEndpoint)
        writer.endObject()
    }

    /**
     * 56 is the exact length of the result: 21 for the prefix, 34 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("AuthenticationFeatureConfiguration").append(')')
    }
}
