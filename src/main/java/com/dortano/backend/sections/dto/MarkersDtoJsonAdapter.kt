/*
 * Converts MarkersDto to and from a JSON object with Moshi. fromJson matches each key against ten
 * upper-case names, reads every match with one nullable-Long adapter into a local variable, skips
 * unknown keys and builds the DTO at the end of the object. toJson writes all ten keys in the same
 * fixed order, passing each value to the same adapter even when it is null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarkersDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarkersDto>() {
    /**
     * Option positions 0 to 9 must stay in step with the branches in fromJson, for example index 4
     * is "SOCR", which fills socr.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EOI", "EOR", "HSI", "HSR",
            "SOCR", "SOI", "SOR", "SPI", "SPR", "VOEC")
    /**
     * The boxed Long type lets the adapter accept and produce null, which a primitive long could
     * not hold.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "eoi")

    override fun fromJson(reader: JsonReader): MarkersDto {
        // All ten start null, so only the keys present in the input get values.
        var eoi: Long? = null
        var eor: Long? = null
        var hsi: Long? = null
        var hsr: Long? = null
        var socr: Long? = null
        var soi: Long? = null
        var sor: Long? = null
        var spi: Long? = null
        var spr: Long? = null
        var voec: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"SOI":0,"EOI":5400,"foo":1}, SOI is index 5 and sets soi to 0, EOI is index 0
            // and sets eoi to 5400, foo is -1 and is skipped, and the other eight fields stay
            // null.
            when (reader.selectName(options)) {
                0 -> eoi = nullableLongAdapter.fromJson(reader)
                1 -> eor = nullableLongAdapter.fromJson(reader)
                2 -> hsi = nullableLongAdapter.fromJson(reader)
                3 -> hsr = nullableLongAdapter.fromJson(reader)
                4 -> socr = nullableLongAdapter.fromJson(reader)
                5 -> soi = nullableLongAdapter.fromJson(reader)
                6 -> sor = nullableLongAdapter.fromJson(reader)
                7 -> spi = nullableLongAdapter.fromJson(reader)
                8 -> spr = nullableLongAdapter.fromJson(reader)
                9 -> voec = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value are consumed so the loop resumes at the
                    // next key; a repeated known key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarkersDto(
            eoi = eoi,
            eor = eor,
            hsi = hsi,
            hsr = hsr,
            socr = socr,
            soi = soi,
            sor = sor,
            spi = spi,
            spr = spr,
            voec = voec
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkersDto?) {
        // A null MarkersDto is rejected rather than written as JSON null; use nullSafe() where it
        // may be absent.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as the options list, and each is written every time
        // regardless of its value.
        writer.
            beginObject()
        writer.name("EOI")
        nullableLongAdapter.toJson(writer, value_.eoi)
        writer.name("EOR")
        nullableLongAdapter.toJson(writer, value_.eor)
        writer.name("HSI")
        nullableLongAdapter.toJson(writer, value_.hsi)
        writer.name("HSR")
        nullableLongAdapter.toJson(writer, value_.hsr)
        writer.name("SOCR")
        nullableLongAdapter.toJson(writer, value_.socr)
        writer.name("SOI")
        nullableLongAdapter.toJson(writer, value_.soi)
        writer.name("SOR")
        nullableLongAdapter.toJson(writer, value_.sor)
        writer.name("SPI")
        nullableLongAdapter.toJson(writer, value_.spi)
        writer.name("SPR")
        nullableLongAdapter.toJson(writer, value_.spr)
        writer.name("VOEC")
        nullableLongAdapter.toJson(writer, value_.voec)
        writer.endObject()
    }

    /**
     * The capacity of 32 is exactly the length of the resulting text: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MarkersDto").append(")")
    }
}
