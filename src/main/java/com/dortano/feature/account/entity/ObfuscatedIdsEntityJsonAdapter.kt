package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.collections.emptySet

internal class ObfuscatedIdsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ObfuscatedIdsEntity>() {
    /**
     * selectName returns a name's position in this list, and the when branches below rely on that
     * order; inserting a key would shift every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("braze", "trackingId", "yoSpace", "conviva", "freewheel", "adobeAnalytics",
            "mParticle", "newRelic", "algolia", "gaming")

    /**
     * Nullable adapter shared by the eight optional pair fields.
     */
    private val identifierPairAdapter: JsonAdapter<ObfuscatedIdsEntity.IdentifierPairEntity?> =
        moshi.adapter(ObfuscatedIdsEntity.IdentifierPairEntity::class.java, emptySet(), "braze")

    /**
     * Used only for the two required fields; a JSON null it returns is turned into an error by the
     * callers.
     */
    private val requiredIdentifierPairAdapter: JsonAdapter<ObfuscatedIdsEntity.IdentifierPairEntity> =
        moshi.adapter(ObfuscatedIdsEntity.IdentifierPairEntity::class.java, emptySet(), "mParticle")

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, and an absent
     * optional key leaves its local null.
     */
    override fun fromJson(reader: JsonReader): ObfuscatedIdsEntity {
        reader.beginObject()

        var braze: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null
        var trackingId: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null
        var yoSpace: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null
        var conviva: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null
        var freewheel: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null
        var adobeAnalytics: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null
        // Required fields also start null, so a null after the loop means the key never appeared.
        var mParticle: ObfuscatedIdsEntity.IdentifierPairEntity? = null
        var newRelic: ObfuscatedIdsEntity.IdentifierPairEntity? = null
        var algolia: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null
        var gaming: ObfuscatedIdsEntity.IdentifierPairEntity? =
            null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> braze = identifierPairAdapter.fromJson(reader)
                1 -> trackingId = identifierPairAdapter.fromJson(reader)
                2 -> yoSpace = identifierPairAdapter.fromJson(reader)
                3 -> conviva = identifierPairAdapter.fromJson(reader)
                4 -> freewheel = identifierPairAdapter.fromJson(reader)
                5 -> adobeAnalytics = identifierPairAdapter.fromJson(reader)
                // An explicit JSON null for a required field fails here with unexpectedNull, which
                // is a different error from the missingProperty thrown after the loop when the key
                // is absent.
                6 -> mParticle = requiredIdentifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("mParticle", "mParticle", reader)
                7 -> newRelic = requiredIdentifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("newRelic", "newRelic", reader)
                8 -> algolia = identifierPairAdapter.fromJson(reader)
                9 -> gaming = identifierPairAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left past this object for the caller.
        reader.endObject()
        // For an object holding only mParticle and newRelic, the eight optional fields come out
        // null. If newRelic is also dropped, construction throws missingProperty.
        return ObfuscatedIdsEntity(
            braze = braze,
            trackingId = trackingId,
            yoSpace = yoSpace,
            conviva = conviva,
            freewheel = freewheel,
            adobeAnalytics = adobeAnalytics,
            mParticle = mParticle ?: throw MoshiUtil.missingProperty("mParticle", "mParticle", reader),
            newRelic = newRelic ?: throw MoshiUtil.missingProperty("newRelic", "newRelic", reader),
            algolia = algolia,
            gaming = gaming,
        )
    }

    /**
     * A null entity throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ObfuscatedIdsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every field, including null ones; whether null values appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("braze")
        identifierPairAdapter.toJson(writer, value_.braze)
        writer.name("trackingId")
        identifierPairAdapter.toJson(writer, value_.trackingId)
        writer.name("yoSpace")
        identifierPairAdapter.toJson(writer, value_.yoSpace)
        writer.name("conviva")
        identifierPairAdapter.toJson(writer, value_.conviva)
        writer.name("freewheel")
        identifierPairAdapter.toJson(writer, value_.freewheel)
        writer.name("adobeAnalytics")
        identifierPairAdapter.toJson(writer, value_.adobeAnalytics)
        writer.name("mParticle")
        requiredIdentifierPairAdapter.toJson(writer, value_.mParticle)
        writer.name("newRelic")
        requiredIdentifierPairAdapter.toJson(writer, value_.newRelic)
        writer.name("algolia")
        identifierPairAdapter.toJson(writer, value_.algolia)
        writer.name("gaming")
        identifierPairAdapter.toJson(writer, value_.gaming)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ObfuscatedIdsEntity"})"
    }
}
