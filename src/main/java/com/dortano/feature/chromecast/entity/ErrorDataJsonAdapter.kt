/*
 * Reads and writes ErrorData with Moshi as a JSON object holding one optional string field,
 * errorType. fromJson matches names against a one-entry options table, reads errorType through a
 * nullable string adapter and skips unknown keys. toJson writes the field back through the same
 * adapter.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorType")

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ErrorData").append(')')
    }

    public override fun fromJson(reader: JsonReader): ErrorData {
        var errorType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null is accepted here, unlike in the duration adapter; a repeated key overwrites
                // the earlier value.
                0 -> errorType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit null both give errorType == null, so the two cannot be
        // told apart afterwards.
        return ErrorData(
            errorType = errorType,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ErrorData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.endObject()
    }
}
