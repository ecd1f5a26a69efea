/*
 * Reads and writes AliasesDto as a JSON object with a single email field. The nested email object
 * is handed to the EmailDto adapter that moshi resolves.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AliasesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AliasesDto>() {

    private val options = JsonReader.Options.of("email")

    private val nullableEmailDtoAdapter = moshi.adapter<EmailDto?>(
        EmailDto::class.java, emptySet(), "email"
    )

    override fun fromJson(reader: JsonReader): AliasesDto {
        var emailDto: EmailDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emailDto = nullableEmailDtoAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value; unknown keys are thus ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent or null email yields email = null, and a repeated key keeps the last value
        // read.
        return AliasesDto(email = emailDto)
    }

    override fun toJson(writer: JsonWriter, value: AliasesDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableEmailDtoAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is exactly the length of GeneratedJsonAdapter(AliasesDto): 21 + 10 + 1.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("AliasesDto").append(')')
        }
    }
}
