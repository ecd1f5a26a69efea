/*
 * Converts AccessibilityEntity to and from a JSON object with seven keys, none of them required.
 * fromJson reads the object once and matches each key against options by position. It passes each
 * value to one of four adapters, which are taken from the Moshi instance at construction and
 * shared between keys of the same type. toJson writes the same keys in the same order. A missing
 * key and an explicit JSON null both give a null property.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AccessibilityEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AccessibilityEntity>() {
    /**
     * The positions in this list are the numbers fromJson switches on. Reordering the names
     * without changing the when branches would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "language", "subtitleLanguage", "subtitleDetails", "closedCaptions", "audioDescription",
        "audioPreferredLanguages", "subtitlesPreferredLanguages"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "language"
    )

    private val subtitleDetailsAdapter: JsonAdapter<SubtitleDetailsEntity?> =
        moshi.adapter(SubtitleDetailsEntity::class.java, emptySet(), "subtitleDetails")

    /**
     * The object type is used instead of the primitive so that a JSON null decodes to null rather
     * than failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "closedCaptions"
    )

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "audioPreferredLanguages"
    )

    /**
     * The capacity 41 is the exact output length: 21 characters of prefix, 19 of type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AccessibilityEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): AccessibilityEntity {
        reader.beginObject()
        var language: String? = null
        var subtitleLanguage: String? = null
        var subtitleDetails: SubtitleDetailsEntity? = null
        var closedCaptions: Boolean? = null
        var audioDescription: Boolean? = null
        var audioPreferredLanguages: List<String>? = null
        var subtitlesPreferredLanguages: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed. A
            // repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key must be skipped. Otherwise the
                    // reader stays positioned on the value and the next hasNext or selectName
                    // misreads the stream.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> language = stringAdapter.fromJson(reader)
                1 -> subtitleLanguage = stringAdapter.fromJson(reader)
                2 -> subtitleDetails = subtitleDetailsAdapter.fromJson(reader)
                3 -> closedCaptions = booleanAdapter.fromJson(reader)
                4 -> audioDescription = booleanAdapter.fromJson(reader)
                5 -> audioPreferredLanguages = stringListAdapter.fromJson(reader)
                6 -> subtitlesPreferredLanguages = stringListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AccessibilityEntity(
            language,
            subtitleLanguage,
            subtitleDetails,
            closedCaptions,
            audioDescription,
            audioPreferredLanguages,
            subtitlesPreferredLanguages
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccessibilityEntity?) {
        // A null entity is rejected outright. Callers that need null support get it by wrapping
        // this adapter with nullSafe(), as the message says.
        @Suppress("DuplicatedCode")
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still handed to the adapters. Whether they appear as JSON null or
        // are dropped depends on the writer's serializeNulls setting.
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("subtitleLanguage")
        stringAdapter.toJson(writer, value_.subtitleLanguage)
        writer.name("subtitleDetails")
        subtitleDetailsAdapter.toJson(writer, value_.subtitleDetails)
        writer.name("closedCaptions")
        booleanAdapter.toJson(writer, value_.closedCaptions)
        writer.name("audioDescription")
        booleanAdapter.toJson(writer, value_.audioDescription)
        writer.name("audioPreferredLanguages")
        stringListAdapter.toJson(writer, value_.audioPreferredLanguages)
        writer.name("subtitlesPreferredLanguages")
        stringListAdapter.toJson(writer, value_.subtitlesPreferredLanguages)
        writer.endObject()
    }
}
