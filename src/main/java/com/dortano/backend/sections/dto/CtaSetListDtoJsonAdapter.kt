/*
 * Reads and writes CtaSetListDto as a JSON object with the single optional key "ctas". This DTO
 * has no required field, so an empty object gives a DTO whose list is null, and no missingProperty
 * error is possible.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CtaSetListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CtaSetListDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ctas")

    /**
     * Types.newParameterizedType builds the generic type List<CtaSetDto>. Moshi can then resolve a
     * list adapter that converts each element with CtaSetDto's adapter. A JSON null or an absent
     * key leaves ctas null.
     */
    private val ctasAdapter: JsonAdapter<List<CtaSetDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CtaSetDto::class.java),
        emptySet(),
        "ctas"
    )

    @Suppress("ReturnCount", "LongMethod")
    override fun fromJson(reader: JsonReader): CtaSetListDto {
        var ctas: List<CtaSetDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ctas = ctasAdapter.fromJson(reader)
                -1 -> {
                    // Skips unknown keys together with their values, so only "ctas" is read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CtaSetListDto(ctas)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CtaSetListDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ctas")
        ctasAdapter.toJson(writer, value_.ctas)
        writer.endObject()
    }

    /**
     * 35 characters: 21 for "GeneratedJsonAdapter(", 13 for "CtaSetListDto" and 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("CtaSetListDto").append(')')
    }
}
