/*
 * Converts between a JSON object and PublicProfileEntity. Each recognised key is sent to a nested
 * adapter fetched once from Moshi, and unrecognised keys are skipped with their values. Because
 * every field is nullable, fromJson never fails on a missing key, so errors come only from
 * malformed JSON or from the nested adapters. toJson writes the five names in declaration order.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

internal class PublicProfileEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicProfileEntity>() {
    /**
     * selectName returns the index in this list, from 0 for id to 4 for service, so the when
     * branches must change with any reordering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "optOutPreferences", "verificationData", "homepageContentSegment",
            "service")

    /**
     * Each nested type is resolved by class, so it uses whichever adapter the Moshi instance has
     * for it.
     */
    private val idAdapter: JsonAdapter<IdEntity?> =
        moshi.adapter(IdEntity::class.java, emptySet(), "id")
    private val optOutPreferencesAdapter: JsonAdapter<OptOutPreferencesEntity?> =
        moshi.adapter(OptOutPreferencesEntity::class.java, emptySet(),
            "optOutPreferences")
    private val verificationDataAdapter: JsonAdapter<VerificationDataEntity?> =
        moshi.adapter(VerificationDataEntity::class.java, emptySet(), "verificationData")
    private val homepageContentSegmentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "homepageContentSegment")
    private val serviceAdapter: JsonAdapter<ServiceEntity?> =
        moshi.adapter(ServiceEntity::class.java, emptySet(), "service")

    /**
     * Keys can arrive in any order, and a duplicate replaces the earlier value; for example, two
     * service entries keep the second.
     */
    override fun fromJson(reader: JsonReader): PublicProfileEntity {
        reader.beginObject()

        var id: IdEntity? = null
        var optOutPreferences: OptOutPreferencesEntity? = null
        var verificationData: VerificationDataEntity? = null
        var homepageContentSegment: String? = null
        // Every local stays null unless its key appears, which gives an empty object a profile
        // with all fields null.
        var service: ServiceEntity? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> optOutPreferences = optOutPreferencesAdapter.fromJson(reader)
                2 -> verificationData = verificationDataAdapter.fromJson(reader)
                3 -> homepageContentSegment = homepageContentSegmentAdapter.fromJson(reader)
                4 -> service = serviceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PublicProfileEntity(
            id = id,
            optOutPreferences = optOutPreferences,
            verificationData = verificationData,
            homepageContentSegment = homepageContentSegment,
            service = service,
        )
    }

    /**
     * A null profile throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PublicProfileEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written even for null fields, and the writer decides whether the null
        // entries are serialized.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("optOutPreferences")
        optOutPreferencesAdapter.toJson(writer, value_.optOutPreferences)
        writer.name("verificationData")
        verificationDataAdapter.toJson(writer, value_.verificationData)
        writer.name("homepageContentSegment")
        homepageContentSegmentAdapter.toJson(writer, value_.homepageContentSegment)
        writer.name("service")
        serviceAdapter.toJson(writer, value_.service)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PublicProfileEntity"})"
    }
}
