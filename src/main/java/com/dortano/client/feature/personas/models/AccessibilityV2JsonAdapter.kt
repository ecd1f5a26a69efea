/*
 * Reads and writes AccessibilityV2 as a JSON object through Moshi's streaming API, following the
 * same pattern as the Accessibility adapter but with four more keys. Values are delegated to four
 * nested adapters chosen by type. Both language strings share the string adapter, both flags share
 * the Boolean adapter, and both language lists share the list adapter. Output writes all seven
 * keys in a fixed order and passes null values to the writer, whose settings decide whether null
 * entries appear.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class AccessibilityV2JsonAdapter(moshi: Moshi) : JsonAdapter<AccessibilityV2>() {
    /**
     * Position in this table is the index that selectName returns, so reordering it requires
     * renumbering the when branches in fromJson; for example, closedCaptions is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "language",
            "subtitleLanguage",
            "subtitleDetails",
            "closedCaptions",
            "audioDescription",
            "audioPreferredLanguages",
            "subtitlesPreferredLanguages",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "language")

    private val nullableSubtitleDetailsAdapter: JsonAdapter<SubtitleDetails?> =
        moshi.adapter(SubtitleDetails::class.java, emptySet(), "subtitleDetails")

    /**
     * javaObjectType requests the boxed Boolean type, so a JSON null can be read into these
     * nullable fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "closedCaptions")

    /**
     * Builds the List<String> type at runtime because List::class.java alone carries no element
     * type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "audioPreferredLanguages",
        )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("AccessibilityV2")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AccessibilityV2 {
        var language: String? = null
        var subtitleLanguage: String? = null
        var subtitleDetails: SubtitleDetails? = null
        var closedCaptions: Boolean? = null
        var audioDescription: Boolean? = null
        var audioPreferredLanguages: List<String>? = null
        var subtitlesPreferredLanguages: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names yield -1 and are skipped along with their value. A duplicated key
            // keeps its last value, and an absent key stays null.
            when (reader.selectName(options)) {
                0 -> language = nullableStringAdapter.fromJson(reader)
                1 -> subtitleLanguage = nullableStringAdapter.fromJson(reader)
                2 -> subtitleDetails = nullableSubtitleDetailsAdapter.fromJson(reader)
                3 -> closedCaptions = nullableBooleanAdapter.fromJson(reader)
                4 -> audioDescription = nullableBooleanAdapter.fromJson(reader)
                5 -> audioPreferredLanguages = nullableListOfStringAdapter.fromJson(reader)
                6 -> subtitlesPreferredLanguages = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccessibilityV2(
            language = language,
            subtitleLanguage = subtitleLanguage,
            subtitleDetails = subtitleDetails,
            closedCaptions = closedCaptions,
            audioDescription = audioDescription,
            audioPreferredLanguages = audioPreferredLanguages,
            subtitlesPreferredLanguages = subtitlesPreferredLanguages,
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessibilityV2?) {
        // Null input throws instead of writing JSON null; callers needing nullable output wrap the
        // adapter with nullSafe().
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
        writer.name("closedCaptions")
        nullableBooleanAdapter.toJson(writer, value.closedCaptions)
        writer.name("audioDescription")
        nullableBooleanAdapter.toJson(writer, value.audioDescription)
        writer.name("audioPreferredLanguages")
        nullableListOfStringAdapter.toJson(writer, value.audioPreferredLanguages)
        writer.name("subtitlesPreferredLanguages")
        nullableListOfStringAdapter.toJson(writer, value.subtitlesPreferredLanguages)
        writer.endObject()
    }
}
