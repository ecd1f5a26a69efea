package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class PublicProfileJsonAdapter(moshi: Moshi) : JsonAdapter<PublicProfile>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering or inserting a name means renumbering the when branches; the key is spelled
     * "optoutPreferences" with a lowercase o, unlike the local variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profileId", "trackingId",
            "obfuscatedIds", "aliases", "homepageContentSegment", "optoutPreferences",
            "verificationData", "service")

    /**
     * A single String adapter is shared by profileId, trackingId and homepageContentSegment, so
     * "profileId" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "profileId")

    private val obfuscatedIdsAdapter: JsonAdapter<PublicProfile.ObfuscatedIds> =
            moshi.adapter(PublicProfile.ObfuscatedIds::class.java, emptySet(), "obfuscatedIds")

    private val aliasesAdapter: JsonAdapter<PublicProfile.Aliases> =
            moshi.adapter(PublicProfile.Aliases::class.java, emptySet(), "aliases")

    private val optOutPreferencesAdapter: JsonAdapter<PublicProfile.OptOutPreferences> =
            moshi.adapter(PublicProfile.OptOutPreferences::class.java, emptySet(), "optoutPreferences")

    /**
     * This adapter is typed nullable, so a JSON null for verificationData, and likewise for
     * service, is stored as null instead of being rejected.
     */
    private val verificationDataAdapter: JsonAdapter<PublicProfile.VerificationData?> =
            moshi.adapter(PublicProfile.VerificationData::class.java, emptySet(), "verificationData")

    private val serviceAdapter: JsonAdapter<PublicProfile.Service?> =
            moshi.adapter(PublicProfile.Service::class.java, emptySet(), "service")

    override fun fromJson(reader: JsonReader): PublicProfile {
        var profileId: String? = null
        var trackingId: String? = null
        var obfuscatedIds: PublicProfile.ObfuscatedIds? = null
        var aliases: PublicProfile.Aliases? = null
        var homepageContentSegment: String? = null
        var optOutPreferences: PublicProfile.OptOutPreferences? = null
        var verificationData: PublicProfile.VerificationData? = null
        var service: PublicProfile.Service? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any name not in options. Both the name and its
                    // value must be consumed, or the next selectName would meet the value where it
                    // expects a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> profileId = stringAdapter.fromJson(reader)
                1 -> trackingId = stringAdapter.fromJson(reader)
                // A key that is present but null fails here with unexpectedNull, which is a
                // different error from the missingProperty raised at construction when the key is
                // absent.
                2 -> obfuscatedIds = obfuscatedIdsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("obfuscatedIds",
                        "obfuscatedIds", reader)
                3 -> aliases = aliasesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("aliases", "aliases", reader)
                4 -> homepageContentSegment = stringAdapter.fromJson(reader)
                5 -> optOutPreferences = optOutPreferencesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "optoutPreferences", "optoutPreferences", reader)
                6 -> verificationData = verificationDataAdapter.fromJson(reader)
                7 -> service = serviceAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Construction waits until after endObject so that a required key is reported missing only
        // after the whole object has been read.
        return PublicProfile(
                profileId = profileId,
                trackingId = trackingId,
                obfuscatedIds = obfuscatedIds ?: throw MoshiUtil.missingProperty("obfuscatedIds",
                        "obfuscatedIds", reader),
                aliases = aliases ?: throw MoshiUtil.missingProperty("aliases", "aliases",
                        reader),
                homepageContentSegment = homepageContentSegment,
                optoutPreferences = optOutPreferences ?: throw MoshiUtil.missingProperty(
                        "optoutPreferences", "optoutPreferences", reader),
                verificationData = verificationData,
                service = service
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicProfile?) {
        // Null is refused rather than written as JSON null; a nullable position needs this adapter
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the same adapter that reads
        // it, so writing mirrors reading.
        writer.beginObject()
        writer.name("profileId")
        stringAdapter.toJson(writer, value.profileId)
        writer.name("trackingId")
        stringAdapter.toJson(writer, value.trackingId)
        writer.name("obfuscatedIds")
        obfuscatedIdsAdapter.toJson(writer, value.obfuscatedIds)
        writer.name("aliases")
        aliasesAdapter.toJson(writer, value.aliases)
        writer.name("homepageContentSegment")
        stringAdapter.toJson(writer, value.homepageContentSegment)
        writer.name("optoutPreferences")
        optOutPreferencesAdapter.toJson(writer, value.optoutPreferences)
        writer.name("verificationData")
        verificationDataAdapter.toJson(writer, value.verificationData)
        writer.name("service")
        serviceAdapter.toJson(writer, value.service)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PublicProfile)"
    }
}
