/*
 * Converts IdentifierPair to and from a two-key JSON object with Moshi's streaming API, reading
 * both ids through one nullable String adapter. Neither id is required. Missing keys and explicit
 * nulls leave an id null, a repeated key keeps its last value, and unknown keys are skipped.
 * toJson always writes both names in the same order.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ObfuscatedIdsDto_IdentifierPairJsonAdapter(moshi: Moshi) :
    JsonAdapter<ObfuscatedIdsDto.IdentifierPair>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "partyid",
        "profileid"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "partyId")

    override fun fromJson(reader: JsonReader): ObfuscatedIdsDto.IdentifierPair {
        var partyId: String? = null
        var profileId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> partyId = stringAdapter.fromJson(reader)
                1 -> profileId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} arrives here with both locals null and yields a pair of two nulls.
        return ObfuscatedIdsDto.IdentifierPair(
            partyId = partyId,
            profileId = profileId
        )
    }

    override fun toJson(writer: JsonWriter, value: ObfuscatedIdsDto.IdentifierPair?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partyid")
        stringAdapter.toJson(writer, value.partyId)
        writer.name("profileid")
        stringAdapter.toJson(writer, value.profileId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 53 matches the result exactly: 21 for the prefix, 31 for the qualified name and
        // 1 for the closing parenthesis.
        return buildString(53) {
            append("GeneratedJsonAdapter(")
            append("ObfuscatedIdsDto.IdentifierPair")
            append(')')
        }
    }
}
