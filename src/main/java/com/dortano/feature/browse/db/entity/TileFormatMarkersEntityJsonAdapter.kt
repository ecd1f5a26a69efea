/*
 * Reads and writes TileFormatMarkersEntity as a JSON object. fromJson matches each key against a
 * fixed list of ten names and decodes every recognised value with one shared Long adapter,
 * skipping everything else. toJson writes the same ten keys in the same order. Because every field
 * has the Long type, a mismatch between the option order and the branch indices would silently put
 * a value in the wrong field rather than fail.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TileFormatMarkersEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TileFormatMarkersEntity>() {
    /**
     * Position is the index selectName returns: "end_of_intro" is 0 and "voice_over_end_credits"
     * is 9, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("end_of_intro", "end_of_recap",
        "hide_skip_intro", "hide_skip_recap", "start_of_credits", "start_of_intro",
        "start_of_recap", "skip_point_intro", "skip_point_recap",
        "voice_over_end_credits")

    /**
     * Uses the boxed Long so a JSON null decodes to null; one instance serves all ten fields.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "endOfIntro")

    override fun fromJson(reader: JsonReader): TileFormatMarkersEntity {
        reader.beginObject()
        // Locals start null, and only keys present in the input replace them.
        var endOfIntro: Long? = null
        var endOfRecap: Long? = null
        var hideSkipIntro: Long? = null
        var hideSkipRecap: Long? = null
        var startOfCredits: Long? = null
        var startOfIntro: Long? = null
        var startOfRecap: Long? = null
        var skipPointIntro: Long? = null
        var skipPointRecap: Long? = null
        var voiceOverEndCredits: Long? = null
        while (reader.hasNext()) {
            // Unmatched names give -1, and a repeated key overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its value, including any nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    endOfIntro = longAdapter.fromJson(reader)
                }
                1 -> {
                    endOfRecap = longAdapter.fromJson(reader)
                }
                2 -> {
                    hideSkipIntro = longAdapter.fromJson(reader)
                }
                3 -> {
                    hideSkipRecap = longAdapter.fromJson(reader)
                }
                4 -> {
                    startOfCredits = longAdapter.fromJson(reader)
                }
                5 -> {
                    startOfIntro = longAdapter.fromJson(reader)
                }
                6 -> {
                    startOfRecap = longAdapter.fromJson(reader)
                }
                7 -> {
                    skipPointIntro = longAdapter.fromJson(reader)
                }
                8 -> {
                    skipPointRecap = longAdapter.fromJson(reader)
                }
                9 -> {
                    voiceOverEndCredits = longAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace before building, so the reader is left just past this object
        // for the caller.
        reader.endObject()
        return TileFormatMarkersEntity(
            endOfIntro = endOfIntro,
            endOfRecap = endOfRecap,
            hideSkipIntro = hideSkipIntro,
            hideSkipRecap = hideSkipRecap,
            startOfCredits = startOfCredits,
            startOfIntro = startOfIntro,
            startOfRecap = startOfRecap,
            skipPointIntro = skipPointIntro,
            skipPointRecap = skipPointRecap,
            voiceOverEndCredits = voiceOverEndCredits
        )
    }

    override fun toJson(writer: JsonWriter, value: TileFormatMarkersEntity?) {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in option order with every field included, so reading the output back
        // through fromJson yields an equal entity.
        writer.beginObject()
        writer.name("end_of_intro")
        longAdapter.toJson(writer, value.endOfIntro)
        writer.name("end_of_recap")
        longAdapter.toJson(writer, value.endOfRecap)
        writer.name("hide_skip_intro")
        longAdapter.toJson(writer, value.hideSkipIntro)
        writer.name("hide_skip_recap")
        longAdapter.toJson(writer, value.hideSkipRecap)
        writer.name("start_of_credits")
        longAdapter.toJson(writer, value.startOfCredits)
        writer.name("start_of_intro")
        longAdapter.toJson(writer, value.startOfIntro)
        writer.name("start_of_recap")
        longAdapter.toJson(writer, value.startOfRecap)
        writer.name("skip_point_intro")
        longAdapter.toJson(writer, value.skipPointIntro)
        writer.name("skip_point_recap")
        longAdapter.toJson(writer, value.skipPointRecap)
        writer.name("voice_over_end_credits")
        longAdapter.toJson(writer, value.voiceOverEndCredits)
        writer.endObject()
    }

    /**
     * 45 is the exact result length: 21 for the prefix, 23 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TileFormatMarkersEntity").append(')')
    }
}
