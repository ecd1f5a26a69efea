/*
 * Reads and writes GetScheduleResponse as a JSON object with keys "data" and "errors", using value
 * adapters fetched once from Moshi at construction. fromJson accepts the keys in any order, keeps
 * the last value for a repeated key and discards unknown keys. toJson always writes both keys,
 * with data first.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetScheduleResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val dataAdapter: JsonAdapter<ScheduleData> =
        moshi.adapter(ScheduleData::class.java, emptySet(), "data")

    private val errorsAdapter: JsonAdapter<List<ErrorDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ErrorDto::class.java),
        emptySet(),
        "errors",
    )

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): GetScheduleResponse {
        reader.beginObject()
        var data: ScheduleData? = null
        var errors: List<ErrorDto>? = null
        while (reader.hasNext()) {
            // The index follows the order of names in options (0 is "data", 1 is "errors", -1 is
            // any other name), so the two must change together.
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)

                1 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for "data" has already thrown above, an absent "data" throws here, and an
        // absent or null "errors" just leaves errors null.
        return GetScheduleResponse(
            data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader),
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetScheduleResponse?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(${"GetScheduleResponse"})"
}
