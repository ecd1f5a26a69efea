/*
 * Decodes and encodes the tile refresh envelope. The data value goes to the RefreshTileData
 * adapter, which applies its own tiles rule, and errors goes to a Moshi list adapter for ErrorDto.
 * data is required and non-null, errors is optional, and unknown keys are skipped. toJson writes
 * data first and errors second.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class RefreshTileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTileResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "errors")

    private val dataAdapter: JsonAdapter<RefreshTileData> =
        moshi.adapter(RefreshTileData::class.java, emptySet(), "data")

    private val errorsAdapter: JsonAdapter<List<ErrorDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ErrorDto::class.java,
            ),
            emptySet(),
            "errors",
        )

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTileResponse)"

    override fun fromJson(reader: JsonReader): RefreshTileResponse {
        reader.beginObject()

        var data: RefreshTileData? = null
        var errors: List<ErrorDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = dataAdapter.fromJson(reader)
                    // The error names the property data_ and the JSON key data.
                    if (data == null) {
                        throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    }
                }

                // errors may be absent or null and is passed through unchecked.
                1 -> errors = errorsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A body that carries only errors, such as {"errors":[]}, still fails here because data
        // was never read.
        if (data == null) {
            throw MoshiUtil.missingProperty("data_", "data", reader)
        }

        return RefreshTileResponse(
            data = data,
            errors = errors,
        )
    }

    /**
     * A null value throws. errors is written under its name even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: RefreshTileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
