/*
 * Converts GetTilesResponse to and from a JSON object, handling it the same way as the schedule
 * response but with TilesData as the required "data" value. Unknown keys are skipped, a repeated
 * key overwrites the earlier value, and the output always lists "data" before "errors".
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetTilesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetTilesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val dataAdapter: JsonAdapter<TilesData?> =
        moshi.adapter(TilesData::class.java, emptySet(), "data")

    private val errorsAdapter: JsonAdapter<List<ErrorDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ErrorDto::class.java),
            emptySet(),
            "errors",
        )

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): GetTilesResponse {
        reader.beginObject()
        var data: TilesData? = null
        var errors: List<ErrorDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The adapter is typed to return null, so a JSON null for "data" is caught
                    // here and reported through unexpectedNull instead of being stored.
                    data = dataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                }

                1 -> {
                    errors = errorsAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName returned -1 without consuming the name, so the name must be
                    // skipped before the value. With {"data":{…},"v":2}, both "v" and 2 are
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetTilesResponse(
            data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader),
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTilesResponse?) {
        // A null value throws NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetTilesResponse"})"
}
