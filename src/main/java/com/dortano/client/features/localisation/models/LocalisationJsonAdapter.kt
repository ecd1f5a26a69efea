/*
 * Converts between a JSON object and Localisation with Moshi, using the same seven-key layout as
 * GetLocalisationOutput. The difference is that the timestamp key is timestampInSeconds and is
 * read as a Long. fromJson gathers values per key into locals and builds the object after
 * endObject. toJson writes all seven keys in table order, using adapters fetched once from the
 * supplied Moshi instance.
 */
package com.dortano.client.features.localisation.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class LocalisationJsonAdapter(moshi: Moshi) : JsonAdapter<Localisation>() {

    /**
     * The index selectName returns for a key is its position here, and the when branches 0 to 6
     * rely on this order.
     */
    private val options = JsonReader.Options.of(
        "territory",
        "activeTerritory",
        "language",
        "timestampInSeconds",
        "bouquetId",
        "subBouquetId",
        "availability"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "territory")

    /**
     * The adapter is looked up with the primitive long type, which matches the non-null
     * timestampInSeconds property.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestampInSeconds")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bouquetId")

    private val availabilityAdapter: JsonAdapter<Availability> =
        moshi.adapter<Availability>(Availability::class.java, emptySet(), "availability")

    override fun fromJson(reader: JsonReader): Localisation {
        var territory: String? = null
        var activeTerritory: String? = null
        var language: String? = null
        // The boxed Long lets null mean "not yet seen", which keeps a missing key apart from a
        // real timestamp of 0.
        var timestampInSeconds: Long? = null
        var bouquetId: String? = null
        var subBouquetId: String? = null
        var availability: Availability? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A later duplicate of a key replaces the earlier value, and any name outside the
            // table selects to -1.
            when (reader.selectName(options)) {
                0 -> {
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
                    // An explicit null for the timestamp fails immediately; it does not default to
                    // 0.
                    timestampInSeconds = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "timestampInSeconds", "timestampInSeconds", reader
                    )
                }

                4 -> {
                    // A null bouquetId and an absent bouquetId both give null.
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
                    // Skipping both the name and the value keeps the reader aligned; for example,
                    // {"extra":{"a":1}} is passed over whole.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required checks, so a missing key is reported only after the
        // whole object has been consumed.
        reader.endObject()
        // Any required field left null throws missingProperty naming its key; only bouquetId and
        // subBouquetId may stay null.
        return Localisation(
            territory = territory
                ?: throw MoshiUtil.missingProperty("territory", "territory", reader),
            activeTerritory = activeTerritory
                ?: throw MoshiUtil.missingProperty("activeTerritory", "activeTerritory", reader),
            language = language
                ?: throw MoshiUtil.missingProperty("language", "language", reader),
            timestampInSeconds = timestampInSeconds
                ?: throw MoshiUtil.missingProperty("timestampInSeconds", "timestampInSeconds", reader),
            bouquetId = bouquetId,
            subBouquetId = subBouquetId,
            availability = availability
                ?: throw MoshiUtil.missingProperty("availability", "availability", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Localisation?) {
        // A null Localisation cannot be written directly; the message points callers to nullSafe.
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
        writer.name("timestampInSeconds")
        longAdapter.toJson(writer, value_.timestampInSeconds)
        writer.name("bouquetId")
        // Null optional values still go through the adapter after their name, so their form in the
        // output depends on that adapter and the writer settings.
        nullableStringAdapter.toJson(writer, value_.bouquetId)
        writer.name("subBouquetId")
        nullableStringAdapter.toJson(writer, value_.subBouquetId)
        writer.name("availability")
        availabilityAdapter.toJson(writer, value_.availability)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is always the fixed label GeneratedJsonAdapter(Localisation); nothing from
        // the instance is included.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("Localisation")
            append(')')
        }
    }
}
