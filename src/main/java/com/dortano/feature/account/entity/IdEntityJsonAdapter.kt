/*
 * Reads and writes IdEntity as a JSON object, passing the two nested objects to adapters from the
 * given Moshi and sharing one string adapter between "profileId" and "trackingId". The nested
 * objects are required: fromJson gathers values into nullable locals while scanning, then rejects
 * the input if either is null or absent.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class IdEntityJsonAdapter(moshi: Moshi) : JsonAdapter<IdEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("aliases", "obfuscatedIds",
        "profileId", "trackingId")

    private val aliasesAdapter: JsonAdapter<AliasesEntity> =
        moshi.adapter(AliasesEntity::class.java, emptySet(), "aliases")

    private val obfuscatedIdsAdapter: JsonAdapter<ObfuscatedIdsEntity> =
        moshi.adapter(ObfuscatedIdsEntity::class.java, emptySet(), "obfuscatedIds")

    /**
     * Serves both profileId and trackingId, and "profileId" is only the lookup label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "profileId")

    override fun fromJson(reader: JsonReader): IdEntity {
        // These are nullable here so that a missing required key can be detected after the loop.
        var aliases: AliasesEntity? = null
        var obfuscatedIds: ObfuscatedIdsEntity? = null
        var profileId: String? = null
        var trackingId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key present with a JSON null fails at once through unexpectedNull
                // instead of waiting for the end of the object.
                0 -> aliases = aliasesAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("aliases", "aliases", reader)
                1 -> obfuscatedIds = obfuscatedIdsAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("obfuscatedIds", "obfuscatedIds", reader)
                2 -> profileId = stringAdapter.fromJson(reader)
                3 -> trackingId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched names are skipped, and a later duplicate of a known key overwrites
                    // the earlier one.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so missingProperty throws; for example, an
        // object holding only "aliases" fails on the second required field.
        return IdEntity(
            aliases = aliases ?: throw MoshiUtil.missingProperty("aliases", "aliases", reader),
            obfuscatedIds = obfuscatedIds ?: throw
                    MoshiUtil.missingProperty("obfuscatedIds", "obfuscatedIds", reader),
            profileId = profileId,
            trackingId = trackingId,
        )
    }

    /**
     * Both required objects are non-null by type here, while the two strings may pass null to the
     * writer.
     */
    override fun toJson(writer: JsonWriter, value_: IdEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aliases")
        aliasesAdapter.toJson(writer, value_.aliases)
        writer.name("obfuscatedIds")
        obfuscatedIdsAdapter.toJson(writer, value_.obfuscatedIds)
        writer.name("profileId")
        stringAdapter.toJson(writer, value_.profileId)
        writer.name("trackingId")
        stringAdapter.toJson(writer, value_.trackingId)
        writer.endObject()
    }

    /**
     * 30 is the 21-character prefix plus 8 for "IdEntity" plus 1 parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("IdEntity").append(')')
    }
}
