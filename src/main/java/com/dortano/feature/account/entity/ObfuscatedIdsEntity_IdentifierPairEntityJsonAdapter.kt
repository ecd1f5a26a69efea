/*
 * Reads and writes the two-string identifier pair. fromJson accepts keys in any order, skips
 * unknown ones, and leaves partyId or profileId null when it is absent or explicitly null. toJson
 * writes both names every time. A single nullable String adapter from Moshi serves both fields.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

internal class ObfuscatedIdsEntity_IdentifierPairEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ObfuscatedIdsEntity.IdentifierPairEntity>() {
    /**
     * selectName returns 0 for partyId and 1 for profileId, which must match the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("partyId", "profileId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "partyId")

    override fun fromJson(reader: JsonReader): ObfuscatedIdsEntity.IdentifierPairEntity {
        reader.beginObject()

        var partyId: String? = null
        var profileId: String? = null

        // An empty object yields a pair with both fields null, and a duplicate key keeps its last
        // value.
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
        return ObfuscatedIdsEntity.IdentifierPairEntity(
            partyId = partyId,
            profileId = profileId,
        )
    }

    /**
     * A null pair throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ObfuscatedIdsEntity.IdentifierPairEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partyId")
        stringAdapter.toJson(writer, value_.partyId)
        writer.name("profileId")
        stringAdapter.toJson(writer, value_.profileId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ObfuscatedIdsEntity.IdentifierPairEntity"})"
    }
}
