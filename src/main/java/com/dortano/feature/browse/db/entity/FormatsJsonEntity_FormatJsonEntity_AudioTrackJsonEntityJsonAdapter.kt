/*
 * Converts a single audio track entry between JSON and
 * FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity. It maps the "language" key to a string
 * delegate and the "formats" key to a list-of-strings delegate, skipping every other key. Reading
 * builds the entity after the object closes, and writing emits both keys every time.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FormatsJsonEntity_FormatJsonEntity_AudioTrackJsonEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity>() {

    /**
     * Index 0 is "language" and index 1 is "formats", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "formats")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * Parameterized as List<String>, so every element of "formats" must be a JSON string.
     */
    private val formatsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "formats")

    /**
     * An empty object {} yields a track with both fields null.
     */
    override fun fromJson(reader: JsonReader): FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity {
        reader.beginObject()
        var language: String? = null
        var formats: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = stringAdapter.fromJson(reader)
                1 -> formats = formatsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so the reader stays aligned with
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity(
            language = language,
            formats = formats
        )
    }

    /**
     * Both keys are written in a fixed order whatever their values. A null track itself throws
     * rather than being written.
     */
    override fun toJson(writer: JsonWriter, value: FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("formats")
        formatsAdapter.toJson(writer, value.formats)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 for "GeneratedJsonAdapter(" plus 55 for the qualified type name plus 1 for ")" gives
        // the capacity of 77.
        return buildString(77) {
            append("GeneratedJsonAdapter(").append("FormatsJsonEntity.FormatJsonEntity.AudioTrackJsonEntity")
            append(')')
        }
    }
}
