/*
 * Converts MainTitleInfoFormatsHDDto to and from a JSON object with Moshi. It reads only
 * "contentId" through a Moshi nullable-string adapter and skips every other key. toJson rejects a
 * null DTO but writes "contentId" even when that field is null.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MainTitleInfoFormatsHDDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainTitleInfoFormatsHDDto>() {
    /**
     * Index 0 of these options is the 0 branch in fromJson below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "contentId")

    override fun fromJson(reader: JsonReader): MainTitleInfoFormatsHDDto {
        var contentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "contentId" key overwrites the earlier value, and an absent one
                // leaves it null. For example, {"contentId":"a","x":1} yields contentId "a", and
                // "x" is skipped.
                0 -> contentId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MainTitleInfoFormatsHDDto(
            contentId = contentId
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainTitleInfoFormatsHDDto?) {
        // A null DTO is refused here rather than written as JSON null, so nullable call sites must
        // use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.endObject()
    }

    /**
     * The capacity of 47 equals the output length: 21 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoFormatsHDDto").append(")")
    }
}
