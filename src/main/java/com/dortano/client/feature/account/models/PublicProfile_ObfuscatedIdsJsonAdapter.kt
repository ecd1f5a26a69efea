package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class PublicProfile_ObfuscatedIdsJsonAdapter(moshi: Moshi) :
        JsonAdapter<PublicProfile.ObfuscatedIds>() {
    /**
     * Positions 0 to 5 in this list are the branch numbers in fromJson. These strings, not the
     * Kotlin local names such as mParticleValue, decide which JSON names are matched.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("yoSpace", "conviva",
            "freewheel", "adobeAnalytics", "mparticle", "newRelic")

    /**
     * The "yoSpace" argument only labels this lookup; the same adapter instance reads and writes
     * all six keys.
     */
    private val identifierPairAdapter: JsonAdapter<PublicProfile.ObfuscatedIds.IdentifierPair> =
            moshi.adapter(PublicProfile.ObfuscatedIds.IdentifierPair::class.java, emptySet(), "yoSpace")

    /**
     * Unknown keys are skipped, and a repeated key overwrites its earlier value. Example: an
     * object with five of the six keys, all non-null, gets through the loop but throws
     * missingProperty for the sixth when the result is built.
     */
    override fun fromJson(reader: JsonReader): PublicProfile.ObfuscatedIds {
        var yoSpace: PublicProfile.ObfuscatedIds.IdentifierPair? = null
        var convivaValue: PublicProfile.ObfuscatedIds.IdentifierPair? = null
        var freewheelValue: PublicProfile.ObfuscatedIds.IdentifierPair? = null
        var adobeAnalyticsValue: PublicProfile.ObfuscatedIds.IdentifierPair? = null
        var mParticleValue: PublicProfile.ObfuscatedIds.IdentifierPair? = null
        var newRelicValue: PublicProfile.ObfuscatedIds.IdentifierPair? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch checks for null right after reading, so a JSON null is reported
                // under its own key while the reader still points there.
                0 -> yoSpace = identifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("yoSpace",
                        "yoSpace", reader)
                1 -> convivaValue = identifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("conviva",
                        "conviva", reader)
                2 -> freewheelValue = identifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("freewheel",
                        "freewheel", reader)
                3 -> adobeAnalyticsValue = identifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "adobeAnalytics", "adobeAnalytics", reader)
                4 -> mParticleValue = identifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("mparticle",
                        "mparticle", reader)
                5 -> newRelicValue = identifierPairAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("newRelic",
                        "newRelic", reader)
            }
        }
        reader.endObject()
        // The missingProperty checks run in argument order, so when several keys are absent, the
        // first missing key in this list is the one reported.
        return PublicProfile.ObfuscatedIds(
                yoSpace = yoSpace ?: throw MoshiUtil.missingProperty("yoSpace", "yoSpace",
                        reader),
                conviva = convivaValue ?: throw MoshiUtil.missingProperty("conviva", "conviva",
                        reader),
                freewheel = freewheelValue ?: throw MoshiUtil.missingProperty("freewheel",
                        "freewheel", reader),
                adobeAnalytics = adobeAnalyticsValue ?: throw MoshiUtil.missingProperty("adobeAnalytics",
                        "adobeAnalytics", reader),
                mparticle = mParticleValue ?: throw MoshiUtil.missingProperty("mparticle",
                        "mparticle", reader),
                newRelic = newRelicValue ?: throw MoshiUtil.missingProperty("newRelic",
                        "newRelic", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicProfile.ObfuscatedIds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("yoSpace")
        identifierPairAdapter.toJson(writer, value.yoSpace)
        writer.name("conviva")
        identifierPairAdapter.toJson(writer, value.conviva)
        writer.name("freewheel")
        identifierPairAdapter.toJson(writer, value.freewheel)
        writer.name("adobeAnalytics")
        identifierPairAdapter.toJson(writer, value.adobeAnalytics)
        writer.name("mparticle")
        identifierPairAdapter.toJson(writer, value.mparticle)
        writer.name("newRelic")
        identifierPairAdapter.toJson(writer, value.newRelic)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublicProfile.ObfuscatedIds)"
    }
}
