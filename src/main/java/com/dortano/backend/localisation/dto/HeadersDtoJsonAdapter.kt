/*
 * Converts HeadersDto to and from JSON with Moshi's streaming API. fromJson walks the object's
 * names, matches each against a fixed options table and decodes its value with a String adapter.
 * It builds the DTO only after endObject, so required fields are checked once the whole object has
 * been seen. toJson writes the same six keys in the same fixed order.
 */
package com.dortano.backend.localisation.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class HeadersDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeadersDto>() {
    /**
     * Order matters: selectName returns the position of the matched key, and the when branches in
     * fromJson rely on 0 to 5 lining up with territory through broadcastRegions.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "x-skyott-territory",
            "x-skyott-activeterritory",
            "x-skyott-language",
            "x-skyott-bouquetId",
            "x-skyott-subBouquetId",
            "x-skyott-broadcastRegions"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "territory"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bouquetId"
    )

    override fun fromJson(reader: JsonReader): HeadersDto {
        var territory: String?
        var activeTerritory: String?
        var language: String?
        var bouquetId: String?
        var subBouquetId: String?
        var broadcastRegions: String?

        reader.beginObject()
        // Every slot starts null, so after the loop a null means the key never appeared; a
        // repeated key just overwrites the earlier value.
        territory = null
        activeTerritory = null
        language = null
        bouquetId = null
        subBouquetId = null
        broadcastRegions = null
        while (reader.hasNext())
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once via unexpectedNull,
                // unlike a missing key, which is only reported after the loop.
                0 -> territory = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "territory",
                    "x-skyott-territory",
                    reader
                )
                1 -> activeTerritory = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "activeTerritory",
                    "x-skyott-activeterritory",
                    reader
                )
                2 -> language = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "language",
                    "x-skyott-language",
                    reader
                )
                3 -> bouquetId = nullableStringAdapter.fromJson(reader)
                4 -> subBouquetId = nullableStringAdapter.fromJson(reader)
                5 -> broadcastRegions = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name matched no option, so the name and its whole value, nested
                    // or not, are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        // Example: an object with only the territory and language keys fails here with
        // missingProperty for activeTerritory, while missing optional keys just leave those fields
        // null.
        return HeadersDto(
            territory = territory
                ?: throw MoshiUtil.missingProperty("territory", "x-skyott-territory", reader),
            activeTerritory = activeTerritory
                ?: throw MoshiUtil.missingProperty(
                    "activeTerritory",
                    "x-skyott-activeterritory",
                    reader
                ),
            language = language
                ?: throw MoshiUtil.missingProperty("language", "x-skyott-language", reader),
            bouquetId = bouquetId,
            subBouquetId = subBouquetId,
            broadcastRegions = broadcastRegions,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeadersDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("x-skyott-territory")
        stringAdapter.toJson(writer, value_.territory)
        writer.name("x-skyott-activeterritory")
        stringAdapter.toJson(writer, value_.activeTerritory)
        writer.name("x-skyott-language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("x-skyott-bouquetId")
        // Nullable fields are still named; a null is written as JSON null, which a writer with
        // serializeNulls off drops together with its name.
        nullableStringAdapter.toJson(writer, value_.bouquetId)
        writer.name("x-skyott-subBouquetId")
        nullableStringAdapter.toJson(writer, value_.subBouquetId)
        writer.name("x-skyott-broadcastRegions")
        nullableStringAdapter.toJson(writer, value_.broadcastRegions)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact result length: 21 for the prefix, 10 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 32) {
            append("GeneratedJsonAdapter(").append("HeadersDto").append(')')
        }
}
