/*
 * Converts Territory to and from JSON with Moshi, following the same pattern as the Localisation
 * adapter but with five required properties and no optional ones. Reading collects each field into
 * a nullable local, rejects nulls and absent fields, then builds the value. Writing emits the five
 * names in a fixed order.
 */
package com.dortano.feature.localisation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TerritoryJsonAdapter(moshi: Moshi) : JsonAdapter<Territory>() {

    /**
     * Positions in this list are the branch numbers in fromJson's when, so the list and those
     * branches must change together; isTerritoryAvailable is index 0 here, unlike in Localisation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isTerritoryAvailable",
        "territory",
        "activeTerritory",
        "language",
        "timestampInSeconds",
    )

    /**
     * Created once in the constructor and reused by both fromJson and toJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isTerritoryAvailable",
    )

    /**
     * Shared by territory, activeTerritory and language; the name argument only labels the first
     * of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "territory")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestampInSeconds")

    /**
     * The return type is declared nullable, yet every path either throws or returns a fully built
     * Territory. A JSON null for any known field fails immediately through unexpectedNull, and a
     * field never present fails after endObject through missingProperty.
     */
    override fun fromJson(reader: JsonReader): Territory? {
        var isTerritoryAvailable: Boolean? = null
        var territory: String? = null
        var activeTerritory: String? = null
        var language: String? = null
        var timestampInSeconds: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isTerritoryAvailable = booleanAdapter.fromJson(reader)
                    if (isTerritoryAvailable == null) {
                        throw unexpectedNull(
                            "isTerritoryAvailable",
                            "isTerritoryAvailable",
                            reader,
                        )
                    }
                }
                1 -> {
                    territory = stringAdapter.fromJson(reader)
                    if (territory == null) {
                        throw unexpectedNull(
                            "territory",
                            "territory",
                            reader,
                        )
                    }
                }
                2 -> {
                    activeTerritory = stringAdapter.fromJson(reader)
                    if (activeTerritory == null) {
                        throw unexpectedNull(
                            "activeTerritory",
                            "activeTerritory",
                            reader,
                        )
                    }
                }
                3 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw unexpectedNull(
                            "language",
                            "language",
                            reader,
                        )
                    }
                }
                4 -> {
                    timestampInSeconds = longAdapter.fromJson(reader)
                    if (timestampInSeconds == null) {
                        throw unexpectedNull(
                            "timestampInSeconds",
                            "timestampInSeconds",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its value are both skipped so the loop resumes at the
                    // next name; extra fields in the JSON are therefore ignored rather than
                    // failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in declaration order, so when several fields are missing only the first is
        // reported; for {"territory":"x"} that is isTerritoryAvailable.
        if (isTerritoryAvailable == null) {
            throw missingProperty("isTerritoryAvailable", "isTerritoryAvailable", reader)
        }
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

        return Territory(
            isTerritoryAvailable = isTerritoryAvailable,
            territory = territory,
            activeTerritory = activeTerritory,
            language = language,
            timestampInSeconds = timestampInSeconds,
        )
    }

    /**
     * A null value is rejected with an exception rather than written as JSON null; callers that
     * need null support must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Territory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isTerritoryAvailable")
        booleanAdapter.toJson(writer, value.isTerritoryAvailable)
        writer.name("territory")
        stringAdapter.toJson(writer, value.territory)
        writer.name("activeTerritory")
        stringAdapter.toJson(writer, value.activeTerritory)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("timestampInSeconds")
        longAdapter.toJson(writer, value.timestampInSeconds)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 characters for "GeneratedJsonAdapter(", 9 for "Territory" and 1
     * for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Territory").append(')')
    }
}
