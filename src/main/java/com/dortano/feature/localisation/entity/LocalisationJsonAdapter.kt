/*
 * Converts Localisation to and from JSON with Moshi by streaming object fields through per-type
 * delegate adapters. Reading fills one nullable local per property, then checks the required ones
 * and builds the value. Writing emits all nine names in a fixed order. Both directions share the
 * options table and the four delegates created once in the constructor.
 */
package com.dortano.feature.localisation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LocalisationJsonAdapter(moshi: Moshi) : JsonAdapter<Localisation>() {
    /**
     * selectName returns the position of a matching name in this list, and the when in fromJson
     * relies on these indexes, so reordering or inserting a name means renumbering its branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "territory",
        "activeTerritory",
        "language",
        "timestampInSeconds",
        "bouquetId",
        "subBouquetId",
        "broadcastRegions",
        "isTerritoryAvailable",
        "isFallback",
    )

    /**
     * Each delegate is looked up once. The last argument only labels the first property using it;
     * the same delegate also serves the other fields of its type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "territory")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestampInSeconds")
    /**
     * Used for the three optional strings; unlike the required fields, a null read through it is
     * stored as is with no check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bouquetId",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isTerritoryAvailable",
    )

    /**
     * A required property fails in one of two ways. A JSON null fails as soon as it is read, via
     * unexpectedNull. A property never seen fails after the object ends, via missingProperty; for
     * example, {"territory":"x"} gets through the loop and then throws for activeTerritory. If a
     * name appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Localisation {
        var territory: String? = null
        var activeTerritory: String? = null
        var language: String? = null
        var timestampInSeconds: Long? = null
        var bouquetId: String? = null
        var subBouquetId: String? = null
        var broadcastRegions: String? = null
        var isTerritoryAvailable: Boolean? = null
        var isFallback: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    territory = stringAdapter.fromJson(reader)
                    if (territory == null) {
                        throw unexpectedNull(
                            "territory",
                            "territory",
                            reader,
                        )
                    }
                }
                1 -> {
                    activeTerritory = stringAdapter.fromJson(reader)
                    if (activeTerritory == null) {
                        throw unexpectedNull(
                            "activeTerritory",
                            "activeTerritory",
                            reader,
                        )
                    }
                }
                2 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw unexpectedNull(
                            "language",
                            "language",
                            reader,
                        )
                    }
                }
                3 -> {
                    timestampInSeconds = longAdapter.fromJson(reader)
                    if (timestampInSeconds == null) {
                        throw unexpectedNull(
                            "timestampInSeconds",
                            "timestampInSeconds",
                            reader,
                        )
                    }
                }
                // Optional strings treat null and absence alike: both leave the property null,
                // with no way to tell them apart afterwards.
                4 -> bouquetId = nullableStringAdapter.fromJson(reader)
                5 -> subBouquetId = nullableStringAdapter.fromJson(reader)
                6 -> broadcastRegions = nullableStringAdapter.fromJson(reader)
                7 -> {
                    isTerritoryAvailable = booleanAdapter.fromJson(reader)
                    if (isTerritoryAvailable == null) {
                        throw unexpectedNull("isTerritoryAvailable", "isTerritoryAvailable", reader)
                    }
                }
                8 -> {
                    isFallback = booleanAdapter.fromJson(reader)
                    if (isFallback == null) {
                        throw unexpectedNull("isFallback", "isFallback", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its value are skipped so the next selectName
                    // sees a name again; extra fields in the JSON are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so when several required properties are missing only
        // the first one is reported.
        if (territory == null) {
            throw missingProperty("territory", "territory", reader)
        }
        if (activeTerritory == null) {
            throw missingProperty("activeTerritory", "activeTerritory", reader)
        }
        if (language == null) {
            throw missingProperty("language", "language", reader)
        }
        if (timestampInSeconds == null) {
            throw missingProperty("timestampInSeconds", "timestampInSeconds", reader)
        }
        if (isTerritoryAvailable == null) {
            throw missingProperty("isTerritoryAvailable", "isTerritoryAvailable", reader)
        }
        if (isFallback == null) {
            throw missingProperty("isFallback", "isFallback", reader)
        }

        // Every required local is non-null here after the checks above, which lets Kotlin
        // smart-cast them into the non-null constructor parameters.
        return Localisation(
            territory = territory,
            activeTerritory = activeTerritory,
            language = language,
            timestampInSeconds = timestampInSeconds,
            bouquetId = bouquetId,
            subBouquetId = subBouquetId,
            broadcastRegions = broadcastRegions,
            isTerritoryAvailable = isTerritoryAvailable,
            isFallback = isFallback,
        )
    }

    /**
     * The adapter refuses a null value itself; nulls can be handled only by wrapping it with
     * nullSafe, as the message says. Nullable fields are still named, so whether a null is written
     * or dropped with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Localisation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("territory")
        stringAdapter.toJson(writer, value.territory)
        writer.name("activeTerritory")
        stringAdapter.toJson(writer, value.activeTerritory)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("timestampInSeconds")
        longAdapter.toJson(writer, value.timestampInSeconds)
        writer.name("bouquetId")
        nullableStringAdapter.toJson(writer, value.bouquetId)
        writer.name("subBouquetId")
        nullableStringAdapter.toJson(writer, value.subBouquetId)
        writer.name("broadcastRegions")
        nullableStringAdapter.toJson(writer, value.broadcastRegions)
        writer.name("isTerritoryAvailable")
        booleanAdapter.toJson(writer, value.isTerritoryAvailable)
        writer.name("isFallback")
        booleanAdapter.toJson(writer, value.isFallback)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12 for
     * "Localisation" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Localisation").append(')')
    }
}
