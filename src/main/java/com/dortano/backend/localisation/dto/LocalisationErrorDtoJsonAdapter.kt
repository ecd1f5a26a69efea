/*
 * Reads and writes LocalisationErrorDto with Moshi's streaming API. Both keys are optional and go
 * through one shared String adapter, so any object, even an empty one, yields a DTO with absent or
 * null keys left null. toJson writes both keys in order.
 */
package com.dortano.backend.localisation.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocalisationErrorDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalisationErrorDto>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("errorCode", "description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "errorCode",
    )

    override fun fromJson(reader: JsonReader): LocalisationErrorDto?  {
        var errorCode: String? = null
        var description: String?

        reader.beginObject()
        description = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null values are accepted as they are; neither field gets an unexpectedNull
                // check.
                0 -> errorCode = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} returns a DTO with errorCode and description both null, never a
        // missingProperty error.
        return LocalisationErrorDto(
            errorCode = errorCode,
            description = description,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalisationErrorDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * 42 = 21-character prefix + 20-character class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 42) {
        append("GeneratedJsonAdapter(").append("LocalisationErrorDto").append(')')
    }
}
