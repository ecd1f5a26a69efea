/*
 * Converts one entitlement JSON object, with required string keys name and state, to and from
 * UserDetailsDto.Entitlement. Both keys go through one shared String adapter. Unknown keys are
 * skipped, a JSON null for either key fails at once, and a missing key fails after the object
 * closes. toJson always writes name before state.
 */
package com.dortano.backend.ovp.auth.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UserDetailsDto_EntitlementJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserDetailsDto.Entitlement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "state")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): UserDetailsDto.Entitlement {
        reader.beginObject()
        var name: String? = null
        var state: String? = null
        while (reader.hasNext()) {
            // Index 0 is "name" and index 1 is "state", following the order in options.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name",
                        "name", reader
                    )
                }
                1 -> {
                    state = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "state",
                        "state", reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"name":"x"} the loop ends with state still null, so missingProperty reports state.
        return UserDetailsDto.Entitlement(
            name = name ?: throw missingProperty("name", "name", reader),
            state = state ?: throw missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsDto.Entitlement?) {
        // Rejects null rather than writing JSON null; callers that need null output must use the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * 48 is 21 + 26 + 1 characters, the exact length of the result.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("UserDetailsDto.Entitlement").append(')')
        }
}
