/*
 * Reads and writes a terms object of two strings, text and url, with Moshi. fromJson walks the
 * object once and matches each key against options. A repeated key keeps its last value, unknown
 * keys are skipped, and an absent key leaves its field null. toJson writes both keys in a fixed
 * order.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ProductsCardsDto_SectionDto_TermsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.SectionDto.TermsDto>() {
    /**
     * Each name's position in this table is the number that selectName returns, so "text" is 0 and
     * "url" is 1 in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

    public override fun fromJson(reader: JsonReader): ProductsCardsDto.SectionDto.TermsDto? {
        var text: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the next pass of the loop
                    // would read the value where a name is expected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductsCardsDto.SectionDto.TermsDto(
            text = text,
            url = url
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: ProductsCardsDto.SectionDto.TermsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    public override fun toString(): String = buildString(capacity = 58) {
            append("GeneratedJsonAdapter(").append("ProductsCardsDto.SectionDto.TermsDto").append(')') }
}
