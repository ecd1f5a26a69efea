/*
 * Converts AnalyticsDto to and from a JSON object with one key, "category", using Moshi. Reading
 * walks the object's names, passes the "category" value to a nullable String adapter and skips any
 * other name and value. Writing emits the "category" name followed by the value.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductsCardsDto_CtaDto_AnalyticsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.CtaDto.AnalyticsDto>() {
    /**
     * Index 0 matches "category"; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category")

    private val categoryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "category")

    public override fun fromJson(reader: JsonReader): ProductsCardsDto.CtaDto.AnalyticsDto {
        // Stays null when the key is absent or its value is JSON null, so both inputs produce the
        // same object.
        var category: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = categoryAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a repeated "category" key leaves the last value read.
        return ProductsCardsDto.CtaDto.AnalyticsDto(
            category = category,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductsCardsDto.CtaDto.AnalyticsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    /**
     * Capacity 58 is the exact label length: 21 for the prefix, 36 for the type name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ProductsCardsDto.CtaDto.AnalyticsDto").append(')')
    }
}
