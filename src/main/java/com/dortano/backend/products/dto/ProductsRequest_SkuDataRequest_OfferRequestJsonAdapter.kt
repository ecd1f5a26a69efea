/*
 * Maps OfferRequest to and from a JSON object with amount, cycles, offerId and period. fromJson
 * reads each known name through a String, Int or nullable String adapter and skips unknown names.
 * It then requires amount, cycles and period before calling the constructor directly; with no
 * defaulted parameters there is no mask or reflective path. toJson writes the four names in a
 * fixed order and refuses a null value.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ProductsRequest_SkuDataRequest_OfferRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsRequest.SkuDataRequest.OfferRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "cycles", "offerId", "period")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amount")
    
    /**
     * Integer.TYPE requests the adapter for primitive int; cycles is held as Int? while reading
     * only so that its absence can be detected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "cycles")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "offerId")
    
    override fun fromJson(reader: JsonReader): ProductsRequest.SkuDataRequest.OfferRequest {
        var amount: String? = null
        var cycles: Int? = null
        var offerId: String? = null
        var period: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
           when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their whole values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> {
                        amount = stringAdapter.fromJson(reader)
                        if (amount == null) {
                            throw MoshiUtil.unexpectedNull("amount", "amount", reader)
                        }
                    }
                
                1 -> {
                        cycles = intAdapter.fromJson(reader)
                        if (cycles == null) {
                            throw MoshiUtil.unexpectedNull("cycles", "cycles", reader)
                        }
                    }
                
                // offerId is the only optional field: absence or JSON null both leave it null
                // without error.
                2 -> offerId = nullableStringAdapter.fromJson(reader)
                
                3 -> {
                        period = stringAdapter.fromJson(reader)
                        if (period == null) {
                            throw MoshiUtil.unexpectedNull("period", "period", reader)
                        }
                    }
            }
        }
        reader.endObject()
        // Checks run in amount, cycles, period order and report only the first missing field; for
        // example {"amount":"5"} fails on cycles even though period is also absent.
        return if (amount == null) {
            throw MoshiUtil.missingProperty("amount", "amount", reader)
        } else if (cycles == null) {
            throw MoshiUtil.missingProperty("cycles", "cycles", reader)
        } else if (period == null) {
            throw MoshiUtil.missingProperty("period", "period", reader)
        } else {
            ProductsRequest.SkuDataRequest.OfferRequest(amount, cycles, offerId, period)
        }
    }
    
    /**
     * offerId is written even when null; the other fields are non-null by type.
     */
    override fun toJson(writer: JsonWriter, value_: ProductsRequest.SkuDataRequest.OfferRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("amount")
            stringAdapter.toJson(writer, value_.amount)
            writer.name("cycles")
            intAdapter.toJson(writer, value_.cycles)
            writer.name("offerId")
            nullableStringAdapter.toJson(writer, value_.offerId)
            writer.name("period")
            stringAdapter.toJson(writer, value_.period)
            writer.endObject()
            return
        }
    }
    
    override fun toString(): String {
        return StringBuilder(65).append("GeneratedJsonAdapter(").append("ProductsRequest.SkuDataRequest.OfferRequest").append(')').toString()
    }
}
