/*
 * Converts PageContentDto to and from a JSON object with the optional keys "alignment" and
 * "elements". Each value is read into a local and passed to the constructor after the object ends.
 * The elements array is decoded item by item through the ElementDto adapter Moshi resolves, so an
 * element that fails there fails the whole page.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated JsonAdapter for [PageContentDto].
 */
internal class PageContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PageContentDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("alignment", "elements")

    private val alignmentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alignment")
    private val elementsAdapter: JsonAdapter<List<ElementDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ElementDto::class.java),
        emptySet(),
        "elements",
    )

    override fun fromJson(reader: JsonReader): PageContentDto {
        var alignment: String? = null
        var elements: List<ElementDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A missing or null key leaves its property null, and a repeated key keeps its
                // last value.
                0 -> alignment = this.alignmentAdapter.fromJson(reader)
                1 -> elements = this.elementsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageContentDto(
            alignment = alignment,
            elements = elements,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageContentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alignment")
        this.alignmentAdapter.toJson(writer, value_.alignment)
        writer.name("elements")
        // An empty list is written as []. A null list becomes JSON null or is dropped, depending
        // on whether the writer serializes nulls.
        this.elementsAdapter.toJson(writer, value_.elements)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PageContentDto").append(')')
    }
}
