/*
 * Converts Accessibility objects to and from JSON objects using Moshi's streaming reader and
 * writer. Keys are matched against a fixed options table, and each value is handed to a nested
 * adapter obtained from the Moshi instance at construction. The one string adapter serves both
 * language fields.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AccessibilityJsonAdapter(moshi: Moshi) : JsonAdapter<Accessibility>() {
    /**
     * The order of these names fixes the index that selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("language", "subtitleLanguage", "subtitleDetails")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "language")

    private val nullableSubtitleDetailsAdapter: JsonAdapter<SubtitleDetails?> =
        moshi.adapter(SubtitleDetails::class.java, emptySet(), "subtitleDetails")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("Accessibility")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Accessibility {
        var language: String? = null
        var subtitleLanguage: String? = null
        var subtitleDetails: SubtitleDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped along with their values, so extra keys are
            // ignored. A repeated key overwrites the earlier value, and a missing key leaves the
            // field null.
            when (reader.selectName(options)) {
                0 -> language = nullableStringAdapter.fromJson(reader)
                1 -> subtitleLanguage = nullableStringAdapter.fromJson(reader)
                2 -> subtitleDetails = nullableSubtitleDetailsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Accessibility(
            language = language,
            subtitleLanguage = subtitleLanguage,
            subtitleDetails = subtitleDetails,
        )
    }

    override fun toJson(writer: JsonWriter, value: Accessibility?) {
        // A null value throws instead of writing JSON null; callers that need nullable output wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("subtitleLanguage")
        nullableStringAdapter.toJson(writer, value.subtitleLanguage)
        writer.name("subtitleDetails")
        nullableSubtitleDetailsAdapter.toJson(writer, value.subtitleDetails)
        writer.endObject()
    }
}
