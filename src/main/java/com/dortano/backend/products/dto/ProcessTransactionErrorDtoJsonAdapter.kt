/*
 * Parses ProcessTransactionErrorDto from a JSON object with optional errorCode and description
 * strings and writes it back. It has no required-key or null checks: a missing key or a JSON null
 * leaves that field null, and unknown keys are skipped.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProcessTransactionErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProcessTransactionErrorDto>() {

    override fun fromJson(reader: JsonReader): ProcessTransactionErrorDto {
        var errorCode: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both keys share stringAdapter; a repeated key overwrites the earlier value.
                0 -> errorCode = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProcessTransactionErrorDto(
            errorCode = errorCode,
            description = description,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProcessTransactionErrorDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        // Null fields go to the writer as JSON null, and the writer's serializeNulls setting
        // decides whether the name stays in the output.
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProcessTransactionErrorDto)"

    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "description")

    /**
     * One String adapter serves both fields, though it is looked up under the errorCode name.
     */
    @Suppress("Warnings")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "errorCode",
    )
}
