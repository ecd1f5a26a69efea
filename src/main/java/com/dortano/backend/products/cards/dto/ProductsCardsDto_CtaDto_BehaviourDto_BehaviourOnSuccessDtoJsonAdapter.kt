/*
 * Converts BehaviourOnSuccessDto to and from a JSON object with the keys "action" and "type". Both
 * keys are optional when reading: an absent key and a JSON null both leave that constructor
 * argument null, and unknown keys are skipped. Writing emits both names in order, each followed by
 * its current value.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProductsCardsDto_CtaDto_BehaviourDto_BehaviourOnSuccessDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto>() {
    /**
     * Index 0 is "action" and 1 is "type"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "type")

    private val actionAdapter: JsonAdapter<ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction> =
        moshi.adapter(ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction::class.java, emptySet(),
        "action")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type")

    public override fun fromJson(reader: JsonReader):
        ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto {
        var action: ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as read; for this type no missing-key or null check is
                    // made on action.
                    action = actionAdapter.fromJson(reader)
                }

                1 -> {
                    // A repeated key overwrites the earlier value, since only the last assignment
                    // reaches the constructor.
                    type = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto(
            action = action,
            type = type,
        )
    }

    /**
     * Rejects a null DTO; otherwise both names are written, even when their values are null.
     */
    public override fun toJson(writer: JsonWriter,
            value_: ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 80 = 21 for the prefix + 58 for the nested type name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("ProductsCardsDto.CtaDto.BehaviourDto.BehaviourOnSuccessDto").append(')')
    }
}
