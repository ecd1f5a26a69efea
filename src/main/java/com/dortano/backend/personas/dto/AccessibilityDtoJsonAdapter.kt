/*
 * Converts AccessibilityDto to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson matches each key to an index in a fixed option table, hands the value to one of four
 * nested adapters taken from the Moshi instance, and builds the DTO once the object closes. toJson
 * writes all seven keys in a fixed order through the same adapters. The option table, the when
 * branches and the written key names must list the same names, or keys are silently skipped or
 * misassigned.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AccessibilityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AccessibilityDto>() {
    /**
     * selectName returns the position of a name in this list, so branches 0 to 6 in fromJson
     * depend on this order, and reordering it means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "language",
        "subtitleLanguage",
        "subtitleDetails",
        "closedCaptions",
        "audioDescription",
        "audioPreferredLanguages",
        "subtitlesPreferredLanguages",
    )

    /**
     * Shared by language and subtitleLanguage. The last argument only labels the adapter in
     * Moshi's diagnostics, which is why one adapter can serve two properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "language",
    )

    private val nullableSubtitleDetailsDtoAdapter: JsonAdapter<SubtitleDetailsDto?> =
        moshi.adapter(
            SubtitleDetailsDto::class.java,
            emptySet(),
            "subtitleDetails",
        )

    /**
     * javaObjectType requests the boxed Boolean adapter, so a JSON null reads back as null. Shared
     * by closedCaptions and audioDescription.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "closedCaptions",
    )

    /**
     * Builds List<String> at runtime because a class literal cannot carry the element type. Serves
     * both preferred-language lists.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "audioPreferredLanguages",
        )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): AccessibilityDto {
        // Each property starts as null and stays null if its key never appears, so an absent key
        // and an explicit null give the same result.
        var language: String? = null
        var subtitleLanguage: String? = null
        var subtitleDetails: SubtitleDetailsDto? = null
        var closedCaptions: Boolean? = null
        var audioDescription: Boolean? = null
        var audioPreferredLanguages: List<String>? = null
        var subtitlesPreferredLanguages: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 without consuming it, so that
            // branch must skip the name first and then its value.
            when (reader.selectName(options)) {
                // Every branch simply reassigns, so if a key appears twice, the last value wins.
                0 -> language = nullableStringAdapter.fromJson(reader)
                1 -> subtitleLanguage = nullableStringAdapter.fromJson(reader)
                2 -> subtitleDetails = nullableSubtitleDetailsDtoAdapter.fromJson(reader)
                3 -> closedCaptions = nullableBooleanAdapter.fromJson(reader)
                4 -> audioDescription = nullableBooleanAdapter.fromJson(reader)
                5 -> audioPreferredLanguages = nullableListOfStringAdapter.fromJson(reader)
                6 -> subtitlesPreferredLanguages = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader is left positioned after this object for the caller.
        reader.endObject()
        return AccessibilityDto(
            language = language,
            subtitleLanguage = subtitleLanguage,
            subtitleDetails = subtitleDetails,
            closedCaptions = closedCaptions,
            audioDescription = audioDescription,
            audioPreferredLanguages = audioPreferredLanguages,
            subtitlesPreferredLanguages = subtitlesPreferredLanguages,
        )
    }

    /**
     * A null value is rejected here. A nullSafe() wrapper writes the null itself, so this method
     * is never reached in that case.
     */
    override fun toJson(writer: JsonWriter, value_: AccessibilityDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named. Whether a null value keeps its key in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("subtitleLanguage")
        nullableStringAdapter.toJson(writer, value_.subtitleLanguage)
        writer.name("subtitleDetails")
        nullableSubtitleDetailsDtoAdapter.toJson(writer, value_.subtitleDetails)
        writer.name("closedCaptions")
        nullableBooleanAdapter.toJson(writer, value_.closedCaptions)
        writer.name("audioDescription")
        nullableBooleanAdapter.toJson(writer, value_.audioDescription)
        writer.name("audioPreferredLanguages")
        nullableListOfStringAdapter.toJson(writer, value_.audioPreferredLanguages)
        writer.name("subtitlesPreferredLanguages")
        nullableListOfStringAdapter.toJson(writer, value_.subtitlesPreferredLanguages)
        writer.endObject()
    }

    /**
     * The capacity 38 is exactly the length of GeneratedJsonAdapter(AccessibilityDto): 21 + 16 +
     * 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AccessibilityDto").append(')')
    }
}
