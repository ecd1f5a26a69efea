/*
 * Reads and writes a ProductsRequest as a JSON object whose single required member, "skuData", is
 * an array of SKU entries. Each entry is handled by the List<SkuDataRequest> adapter that Moshi
 * resolves in the constructor. Unknown keys are skipped, and a null or absent skuData raises a
 * JsonDataException instead of producing a request.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

internal class ProductsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("skuData")

    private val skuDataAdapter: JsonAdapter<List<ProductsRequest.SkuDataRequest>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductsRequest.SkuDataRequest::class.java),
                emptySet(), "skuData")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductsRequest {
        var skuData: List<ProductsRequest.SkuDataRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "skuData" and -1 for any other key, so these two branches
            // cover every result and no else branch is needed.
            when (reader.selectName(options)) {
                0 -> {
                    skuData = skuDataAdapter.fromJson(reader)
                    if (skuData == null)
                        throw MoshiUtil.unexpectedNull("skuData", "skuData", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted: {"skuData":[]} yields a request with an empty list, and only
        // {} or "skuData":null fail.
        return ProductsRequest(
                skuData = skuData ?: throw MoshiUtil.missingProperty("skuData",
                "skuData", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skuData")
        skuDataAdapter.toJson(writer, value_.skuData)
        writer.endObject()
    }

    override fun toString() = buildString(37) { append("GeneratedJsonAdapter(").append("ProductsRequest").append(')') }
}
