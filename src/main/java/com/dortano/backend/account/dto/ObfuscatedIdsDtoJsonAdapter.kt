package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ObfuscatedIdsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ObfuscatedIdsDto>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on that order. For example, "braze" gives 5, so reordering or inserting names without
     * renumbering the branches sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "trackingid",
        "yospace",
        "conviva",
        "freewheel",
        "adobe_analytics",
        "braze",
        "mparticle",
        "new_relic",
        "algolia",
        "gaming"
    )

    private val identifierPairAdapter =
        moshi.adapter<ObfuscatedIdsDto.IdentifierPair?>(ObfuscatedIdsDto.IdentifierPair::class.java, emptySet(), "trackingId")

    /**
     * Has the same target type as identifierPairAdapter. The non-null rule for the two required
     * entries comes from the checks in fromJson.
     */
    private val requiredPairAdapter =
        moshi.adapter<ObfuscatedIdsDto.IdentifierPair?>(ObfuscatedIdsDto.IdentifierPair::class.java, emptySet(), "mParticle")

    @Suppress("UNUSED_VALUE")
    override fun fromJson(reader: JsonReader): ObfuscatedIdsDto {
        // Each local starts as null, so an absent key stays null. A key that appears twice keeps
        // its later value.
        var trackingId: ObfuscatedIdsDto.IdentifierPair? = null
        var yoSpace: ObfuscatedIdsDto.IdentifierPair? = null
        var conviva: ObfuscatedIdsDto.IdentifierPair? = null
        var freewheel: ObfuscatedIdsDto.IdentifierPair? = null
        var adobeAnalytics: ObfuscatedIdsDto.IdentifierPair? = null
        var braze: ObfuscatedIdsDto.IdentifierPair? = null
        var mParticle: ObfuscatedIdsDto.IdentifierPair? = null
        var newRelic: ObfuscatedIdsDto.IdentifierPair? = null
        var algolia: ObfuscatedIdsDto.IdentifierPair? = null
        var gaming: ObfuscatedIdsDto.IdentifierPair? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trackingId = identifierPairAdapter.fromJson(reader)
                1 -> yoSpace = identifierPairAdapter.fromJson(reader)
                2 -> conviva = identifierPairAdapter.fromJson(reader)
                3 -> freewheel = identifierPairAdapter.fromJson(reader)
                4 -> adobeAnalytics = identifierPairAdapter.fromJson(reader)
                5 -> braze = identifierPairAdapter.fromJson(reader)
                // An explicit JSON null throws here straight away, naming both the Kotlin property
                // and the JSON key.
                6 -> mParticle = requiredPairAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("mParticle", "mparticle", reader)
                7 -> newRelic = requiredPairAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("newRelic", "new_relic", reader)
                8 -> algolia = identifierPairAdapter.fromJson(reader)
                9 -> gaming = identifierPairAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Together with skipName, this consumes the unknown key's value whatever its
                    // shape, so the loop resumes at the next name. Unknown keys never fail the
                    // parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here was never present, so missingProperty throws.
        // For example, {"mparticle":{}} fails on new_relic.
        return ObfuscatedIdsDto(
            trackingId = trackingId,
            yoSpace = yoSpace,
            conviva = conviva,
            freewheel = freewheel,
            adobeAnalytics = adobeAnalytics,
            braze = braze,
            mParticle = mParticle ?: throw MoshiUtil.missingProperty("mParticle", "mparticle", reader),
            newRelic = newRelic ?: throw MoshiUtil.missingProperty("newRelic", "new_relic", reader),
            algolia = algolia,
            gaming = gaming
        )
    }

    override fun toJson(writer: JsonWriter, value: ObfuscatedIdsDto?) {
        if (value == null) {
            // Callers that may pass null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written in table order, whatever the values hold.
        writer.beginObject()
        writer.name("trackingid")
        identifierPairAdapter.toJson(writer, value.trackingId)
        writer.name("yospace")
        identifierPairAdapter.toJson(writer, value.yoSpace)
        writer.name("conviva")
        identifierPairAdapter.toJson(writer, value.conviva)
        writer.name("freewheel")
        identifierPairAdapter.toJson(writer, value.freewheel)
        writer.name("adobe_analytics")
        identifierPairAdapter.toJson(writer, value.adobeAnalytics)
        writer.name("braze")
        identifierPairAdapter.toJson(writer, value.braze)
        writer.name("mparticle")
        requiredPairAdapter.toJson(writer, value.mParticle)
        writer.name("new_relic")
        requiredPairAdapter.toJson(writer, value.newRelic)
        writer.name("algolia")
        identifierPairAdapter.toJson(writer, value.algolia)
        writer.name("gaming")
        identifierPairAdapter.toJson(writer, value.gaming)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact result length: 21 prefix characters, 16 for the type name and 1
        // closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("ObfuscatedIdsDto")
            append(')')
        }
    }
}
