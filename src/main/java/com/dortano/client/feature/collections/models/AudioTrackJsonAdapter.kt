/*
 * Maps AudioTrack to and from a JSON object with "language" and "formats" keys, using String and
 * List<String> adapters built once from Moshi. Decoding fills locals in a key-matching loop and
 * constructs the object at the end; encoding writes both keys in order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AudioTrackJsonAdapter(moshi: Moshi) : JsonAdapter<AudioTrack>() {
    /**
     * Indexes 0 and 1 here select the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "formats")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "language")

    /**
     * The parameterized List<String> type makes Moshi supply a list adapter that decodes each
     * element as a String.
     */
    private val formatsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "formats")

    override fun fromJson(reader: JsonReader): AudioTrack {
        reader.beginObject()
        var language: String? = null
        var formats: List<String>? = null
        // Both fields start null, so an empty object {} decodes to AudioTrack(null, null); unknown
        // keys are skipped and a duplicate key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    language = stringAdapter.fromJson(reader)
                }
                1 -> {
                    formats = formatsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AudioTrack(
            language = language,
            formats = formats
        )
    }

    override fun toJson(writer: JsonWriter, value: AudioTrack?) {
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
        return "GeneratedJsonAdapter(AudioTrack)"
    }
}
