/*
 * Reads and writes CardDto.DescriptionEntryDto as a JSON object with the string keys "icon" and
 * "text", through one shared String? adapter, and skips any other key.
 */
package com.dortano.backend.products.cards.dto

import com.dortano.backend.products.cards.dto.ProductsCardsDto.SectionDto.CardDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductsCardsDto_SectionDto_CardDto_DescriptionEntryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardDto.DescriptionEntryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "icon")

    /**
     * 77 is the exact result length: a 21-character prefix, a 55-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(77) {
        append("GeneratedJsonAdapter(").append("ProductsCardsDto.SectionDto.CardDto.DescriptionEntryDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CardDto.DescriptionEntryDto {
        var icon: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no mask here. An absent key leaves its local null, and that null goes straight
        // to the constructor, so this adapter never applies a declared default.
        return CardDto.DescriptionEntryDto(
            icon = icon,
            text = text
        )
    }

    /**
     * Writes both keys in options order; a null value has to be handled by nullSafe() before it
     * reaches this method.
     */
    override fun toJson(writer: JsonWriter, value_: CardDto.DescriptionEntryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
