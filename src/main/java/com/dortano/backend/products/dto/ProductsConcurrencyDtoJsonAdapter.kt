/*
 * Converts ProductsConcurrencyDto to and from JSON, where merchandisingOpportunity is required and
 * skuData is optional. Reading collects each known key into a nullable local through its nested
 * Moshi adapter, skips other keys, and builds the DTO once the object closes. Writing emits both
 * names in the same order every time.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ProductsConcurrencyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsConcurrencyDto>() {

    override fun fromJson(reader: JsonReader): ProductsConcurrencyDto {
        var merchandisingOpportunity: ProductsConcurrencyDto.MerchandisingOpportunity? = null
        var skuData: List<ProductsRequest.SkuDataRequest>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for merchandisingOpportunity is rejected at once rather than waiting
                // for the missing-key check.
                0 -> merchandisingOpportunity = merchandisingOpportunityAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("merchandisingOpportunity", "merchandisingOpportunity", reader)
                // No null check here: a JSON null, an absent key or an empty array all pass, and
                // the first two leave skuData null.
                1 -> skuData = skuDataAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only merchandisingOpportunity can fail here; for example {"skuData":[]} throws
        // missingProperty, while an object with only merchandisingOpportunity yields skuData =
        // null.
        return ProductsConcurrencyDto(
            merchandisingOpportunity = merchandisingOpportunity
                ?: throw MoshiUtil.missingProperty("merchandisingOpportunity", "merchandisingOpportunity", reader),
            skuData = skuData,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductsConcurrencyDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchandisingOpportunity")
        merchandisingOpportunityAdapter.toJson(writer, value.merchandisingOpportunity)
        // skuData is written even when null and is handed to the nullable list adapter.
        writer.name("skuData")
        skuDataAdapter.toJson(writer, value.skuData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductsConcurrencyDto)"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "merchandisingOpportunity",
        "skuData",
    )

    @Suppress("Warnings")
    private val merchandisingOpportunityAdapter: JsonAdapter<ProductsConcurrencyDto.MerchandisingOpportunity> = moshi.adapter<ProductsConcurrencyDto.MerchandisingOpportunity>(
        ProductsConcurrencyDto.MerchandisingOpportunity::class.java,
        emptySet(),
        "merchandisingOpportunity",
    )

    /**
     * Typed as nullable so fromJson can return null and toJson can accept value.skuData as it is.
     */
    @Suppress("Warnings")
    private val skuDataAdapter: JsonAdapter<List<ProductsRequest.SkuDataRequest>?> = moshi.adapter<List<ProductsRequest.SkuDataRequest>?>(
        Types.newParameterizedType(
            List::class.java,
            ProductsRequest.SkuDataRequest::class.java,
        ),
        emptySet(),
        "skuData",
    )
}
