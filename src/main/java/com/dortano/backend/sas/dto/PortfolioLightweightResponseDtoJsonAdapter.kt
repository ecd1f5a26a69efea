/*
 * Reads and writes the outermost object of the portfolio response. It handles only the "data" key
 * and hands that nested object to the adapter Moshi supplies for Data. fromJson walks the object's
 * keys once, keeps the last "data" value it sees and skips everything else. toJson writes the
 * single key back. The options table and dataAdapter are built once per adapter instance and
 * reused on every call.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class PortfolioLightweightResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioLightweightResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<PortfolioLightweightResponseDto.Data?> =
        moshi.adapter(PortfolioLightweightResponseDto.Data::class.java, emptySet(),
            "data")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PortfolioLightweightResponseDto").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PortfolioLightweightResponseDto {
        var dataValue: PortfolioLightweightResponseDto.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 means "data" and -1 means any
            // other key. For {"data":{...},"meta":1} the meta pair is skipped and dataValue keeps
            // the nested object.
            when (reader.selectName(options)) {
                0 -> {
                    dataValue = dataAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioLightweightResponseDto(
            data = dataValue,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PortfolioLightweightResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
