/*
 * Converts CtaSetListDto to and from a JSON object whose only known key is ctas. The list adapter
 * is built for the parameterized type List<CtaSetDto>, so each element goes through whatever
 * adapter Moshi holds for CtaSetDto. Other keys are skipped, and no field is required.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CtaSetListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CtaSetListDto>() {

    private val options = JsonReader.Options.of("ctas")

    /**
     * Passing a plain List class would lose the element type. The parameterized type lets Moshi
     * parse each element as a CtaSetDto.
     */
    private val listAdapter = moshi.adapter<List<CtaSetDto>>(
        Types.newParameterizedType(List::class.java, CtaSetDto::class.java),
        kotlin.collections.emptySet(),
        "ctas",
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CtaSetListDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CtaSetListDto {
        var ctas: List<CtaSetDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ctas = listAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the ctas key is absent, the result holds null, not an empty list.
        return CtaSetListDto(ctas = ctas)
    }

    override fun toJson(writer: JsonWriter, value_: CtaSetListDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ctas")
        // The ctas key is written even when the list is null.
        listAdapter.toJson(writer, value_.ctas)
        writer.endObject()
    }
}
