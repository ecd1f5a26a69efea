/*
 * Reads and writes WatchlistErrorDto, matching errorCode to option 0 and description to option 1
 * and reading both through one shared nullable String adapter. Both fields are nullable, so a
 * missing key is not an error: {} gives an instance with both fields null and therefore a null
 * message. toJson writes both names in a fixed order.
 */
package com.dortano.backend.sas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class WatchlistErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WatchlistErrorDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorCode")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WatchlistErrorDto").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): WatchlistErrorDto {
        var errorCodeValue: String? = null
        var descriptionValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCodeValue = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    descriptionValue = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor also passes description to Throwable, so the parsed description becomes
        // the exception message. The stack trace is captured here, at parse time, not where the
        // object is later thrown.
        return WatchlistErrorDto(
            errorCode = errorCodeValue,
            description = descriptionValue,
        )
    }

    /**
     * A null value throws NullPointerException instead of being written as JSON null.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: WatchlistErrorDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
