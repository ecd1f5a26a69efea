/*
 * Converts between a JSON object and GetLocalisationOutput with Moshi. fromJson matches each key
 * against a fixed table of seven names and keeps each value in a local. It builds the result only
 * after the object is closed, so every required field is checked once at the end. toJson writes
 * the same seven keys in table order. The value adapters are fetched once from the Moshi instance
 * passed in and reused on every call.
 */
package com.dortano.client.features.localisation.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetLocalisationOutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetLocalisationOutput>() {

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 6 must follow
     * this order; inserting a key shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "territory",
        "activeTerritory",
        "language",
        "isoTimestamp",
        "bouquetId",
        "subBouquetId",
        "availability"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "territory")

    /**
     * This is the same String lookup as stringAdapter, so this adapter does not make a field
     * required; only the throws in fromJson do that.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bouquetId")

    /**
     * Availability is resolved through the Moshi instance, so whichever adapter is registered
     * there for that type is used.
     */
    private val availabilityAdapter: JsonAdapter<Availability> =
        moshi.adapter<Availability>(Availability::class.java, emptySet(), "availability")

    override fun fromJson(reader: JsonReader): GetLocalisationOutput {
        var territory: String? = null
        var activeTerritory: String? = null
        var language: String? = null
        var isoTimestamp: String? = null
        var bouquetId: String? = null
        var subBouquetId: String? = null
        var availability: Availability? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch reassigns its local, so a key that appears twice keeps its last value;
            // for example, two territory entries leave the second one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here at once, while a key
                    // that is absent is caught only after the loop.
                    territory = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "territory", "territory", reader
                    )
                }

                1 -> {
                    activeTerritory = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "activeTerritory", "activeTerritory", reader
                    )
                }

                2 -> {
                    language = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "language", "language", reader
                    )
                }

                3 -> {
                    isoTimestamp = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "isoTimestamp", "isoTimestamp", reader
                    )
                }

                4 -> {
                    // For bouquetId and subBouquetId, a JSON null and a missing key both end as
                    // null, so the two cases can't be told apart afterwards.
                    bouquetId = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    subBouquetId = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    availability = availabilityAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "availability", "availability", reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys not in the table select to -1; the name and its whole value, nested or
                    // not, are consumed so the next hasNext starts at a fresh key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared, so an object
        // without language throws instead of returning. isoTimestamp is kept as the raw string and
        // is not parsed.
        return GetLocalisationOutput(
            territory = territory
                ?: throw MoshiUtil.missingProperty("territory", "territory", reader),
            activeTerritory = activeTerritory
                ?: throw MoshiUtil.missingProperty("activeTerritory", "activeTerritory", reader),
            language = language
                ?: throw MoshiUtil.missingProperty("language", "language", reader),
            isoTimestamp = isoTimestamp
                ?: throw MoshiUtil.missingProperty("isoTimestamp", "isoTimestamp", reader),
            bouquetId = bouquetId,
            subBouquetId = subBouquetId,
            availability = availability
                ?: throw MoshiUtil.missingProperty("availability", "availability", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetLocalisationOutput?) {
        // A null value cannot be written directly; the message points callers to the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("territory")
        stringAdapter.toJson(writer, value_.territory)
        writer.name("activeTerritory")
        stringAdapter.toJson(writer, value_.activeTerritory)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("isoTimestamp")
        stringAdapter.toJson(writer, value_.isoTimestamp)
        writer.name("bouquetId")
        // Optional fields are passed to the nullable adapter even when null, so how a null appears
        // in the output is left to that adapter and the writer.
        nullableStringAdapter.toJson(writer, value_.bouquetId)
        writer.name("subBouquetId")
        nullableStringAdapter.toJson(writer, value_.subBouquetId)
        writer.name("availability")
        availabilityAdapter.toJson(writer, value_.availability)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is always the fixed text GeneratedJsonAdapter(GetLocalisationOutput) and
        // holds no instance state.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("GetLocalisationOutput")
            append(')')
        }
    }
}
