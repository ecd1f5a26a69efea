/*
 * Reads and writes MarkersDto as a flat JSON object of ten keys, all holding nullable longs. The
 * options table, the when branches in fromJson and the name calls in toJson list the keys in the
 * same order. A key that is added or moved must therefore be changed in all three places together.
 * A single boxed-Long adapter serves every field because all ten share one type and carry no
 * qualifier annotations.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarkersDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MarkersDto>() {
    /**
     * selectName returns the position of a key in this list, so SOCR gives 4 and is stored in
     * startOfCredits, while a key not listed here gives -1.
     */
    private val options = JsonReader.Options.of(
        "EOI",
        "EOR",
        "HSI",
        "HSR",
        "SOCR",
        "SOI",
        "SOR",
        "SPI",
        "SPR",
        "VOEC",
    )
    /**
     * javaObjectType asks for java.lang.Long rather than primitive long, so the adapter can carry
     * a JSON null as a Kotlin null instead of failing.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "endOfIntro",
    )

    override fun toString(): String {
        // 32 is the exact length of the result: 21 for the prefix, 10 for MarkersDto and 1 for the
        // closing parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("MarkersDto")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MarkersDto {
        // Every field starts null and is set only when its key is read, so an empty object {}
        // yields a MarkersDto with all ten fields null.
        var endOfIntro: Long? = null
        var endOfRecap: Long? = null
        var hideSkipIntro: Long? = null
        var hideSkipRecap: Long? = null
        var startOfCredits: Long? = null
        var startOfIntro: Long? = null
        var startOfRecap: Long? = null
        var seekPointIntro: Long? = null
        var seekPointRecap: Long? = null
        var voiceOverEndCredits: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endOfIntro = nullableLongAdapter.fromJson(reader)
                }

                1 -> {
                    endOfRecap = nullableLongAdapter.fromJson(reader)
                }

                2 -> {
                    hideSkipIntro = nullableLongAdapter.fromJson(reader)
                }

                3 -> {
                    hideSkipRecap = nullableLongAdapter.fromJson(reader)
                }

                4 -> {
                    startOfCredits = nullableLongAdapter.fromJson(reader)
                }

                5 -> {
                    startOfIntro = nullableLongAdapter.fromJson(reader)
                }

                6 -> {
                    startOfRecap = nullableLongAdapter.fromJson(reader)
                }

                7 -> {
                    seekPointIntro = nullableLongAdapter.fromJson(reader)
                }

                8 -> {
                    seekPointRecap = nullableLongAdapter.fromJson(reader)
                }

                9 -> {
                    voiceOverEndCredits = nullableLongAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarkersDto(
            endOfIntro = endOfIntro,
            endOfRecap = endOfRecap,
            hideSkipIntro = hideSkipIntro,
            hideSkipRecap = hideSkipRecap,
            startOfCredits = startOfCredits,
            startOfIntro = startOfIntro,
            startOfRecap = startOfRecap,
            seekPointIntro = seekPointIntro,
            seekPointRecap = seekPointRecap,
            voiceOverEndCredits = voiceOverEndCredits,
        )
    }

    override fun toJson(writer: JsonWriter, value: MarkersDto?) {
        if (value == null) {
            // Only a null DTO is rejected here. Null fields inside it are passed to the long
            // adapter, and whether those keys then appear in the output depends on the writer's
            // serializeNulls setting.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EOI")
        nullableLongAdapter.toJson(writer, value.endOfIntro)
        writer.name("EOR")
        nullableLongAdapter.toJson(writer, value.endOfRecap)
        writer.name("HSI")
        nullableLongAdapter.toJson(writer, value.hideSkipIntro)
        writer.name("HSR")
        nullableLongAdapter.toJson(writer, value.hideSkipRecap)
        writer.name("SOCR")
        nullableLongAdapter.toJson(writer, value.startOfCredits)
        writer.name("SOI")
        nullableLongAdapter.toJson(writer, value.startOfIntro)
        writer.name("SOR")
        nullableLongAdapter.toJson(writer, value.startOfRecap)
        writer.name("SPI")
        nullableLongAdapter.toJson(writer, value.seekPointIntro)
        writer.name("SPR")
        nullableLongAdapter.toJson(writer, value.seekPointRecap)
        writer.name("VOEC")
        nullableLongAdapter.toJson(writer, value.voiceOverEndCredits)
        writer.endObject()
    }
}
