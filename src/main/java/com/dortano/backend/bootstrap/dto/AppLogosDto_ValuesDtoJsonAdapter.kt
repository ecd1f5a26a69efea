/*
 * Reads and writes the phone and tablet pair of AppLogosDto.ValuesDto as a JSON object in which
 * both keys are optional and may be null. One String adapter handles both fields, and keys that do
 * not match are skipped on read.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppLogosDto_ValuesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppLogosDto.ValuesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "tablet")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "phone")

    /**
     * 43 is the exact length of the text: 21 for the prefix, 21 for the nested class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AppLogosDto.ValuesDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AppLogosDto.ValuesDto {
        var phone: String? = null
        var tablet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing key both leave the
                // property null. A repeated key keeps its last value.
                0 -> phone = stringAdapter.fromJson(reader)
                1 -> tablet = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume the name it failed to match, so skipName must
                    // run before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"tablet":"t","extra":1} yields phone null and tablet t.
        return AppLogosDto.ValuesDto(
            phone = phone,
            tablet = tablet
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppLogosDto.ValuesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("tablet")
        stringAdapter.toJson(writer, value_.tablet)
        writer.endObject()
    }
}
