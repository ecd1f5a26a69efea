/*
 * Converts SkuDataRequest objects to and from JSON objects with six named fields, and hands each
 * value to an adapter taken from the Moshi instance given to the constructor. Reading collects the
 * fields into locals and rejects a JSON null for sku, amount or currency. A bit mask records
 * whether offer and offers were present. When both appeared, the plain constructor is called;
 * otherwise a cached reflective constructor takes the mask and applies the declared defaults.
 * Writing emits all six names in a fixed order.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class ProductsRequest_SkuDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsRequest.SkuDataRequest>() {
    /**
     * The index of each name here is what selectName returns and what the when branches below
     * match, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("businessId", "sku", "amount", "currency", "offer", "offers")
    
    private val businessIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "businessId")
    
    /**
     * One non-null String adapter is shared by sku, amount and currency, and each of these throws
     * if it reads as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")
    
    private val offerAdapter: JsonAdapter<ProductsRequest.SkuDataRequest.OfferRequest?> = moshi.adapter(ProductsRequest.SkuDataRequest.OfferRequest::class.java, emptySet(), "offer")
    
    private val offersAdapter: JsonAdapter<List<ProductsRequest.SkuDataRequest.OfferRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductsRequest.SkuDataRequest.OfferRequest::class.java), emptySet(), "offers")
    
    @Volatile private var cachedConstructor: Constructor<ProductsRequest.SkuDataRequest>? = null
    
    override fun fromJson(reader: JsonReader): ProductsRequest.SkuDataRequest {
        var businessId: String? = null
        var sku: String? = null
        var amount: String? = null
        var currency: String? = null
        var offer: ProductsRequest.SkuDataRequest.OfferRequest? = null
        var offers: List<ProductsRequest.SkuDataRequest.OfferRequest>? = null
        reader.beginObject()
        // A cleared bit marks a defaulted constructor parameter that was read from the JSON.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
           when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                
                // businessId accepts both an explicit JSON null and absence, and stays null in
                // either case.
                0 -> businessId = businessIdAdapter.fromJson(reader)
                
                1 -> {
                        sku = stringAdapter.fromJson(reader)
                        if (sku == null) {
                            throw MoshiUtil.unexpectedNull("sku", "sku", reader)
                        }
                    }
                
                2 -> {
                        amount = stringAdapter.fromJson(reader)
                        if (amount == null) {
                            throw MoshiUtil.unexpectedNull("amount", "amount", reader)
                        }
                    }
                
                3 -> {
                        currency = stringAdapter.fromJson(reader)
                        if (currency == null) {
                            throw MoshiUtil.unexpectedNull("currency", "currency", reader)
                        }
                    }
                
                4 -> {
                        offer = offerAdapter.fromJson(reader)
                        // Clears bit 4 (0x10) even when the value read is JSON null, so an
                        // explicit null is passed to the constructor instead of the default.
                        mask = mask and 0xffffffef.toInt()
                    }
                
                5 -> {
                        offers = offersAdapter.fromJson(reader)
                        // Clears bit 5 (0x20), the bit for offers.
                        mask = mask and 0xffffffdf.toInt()
                    }
            }
        }
        reader.endObject()
        // Bits 0 to 3 are never cleared, so this equality holds only when both offer and offers
        // were present: 0xffffffff minus 0x10 and 0x20 is 0xffffffcf. No default is then needed.
        if (mask == 0xffffffcf.toInt()) {
            // Required fields are checked after endObject, and the first missing one is reported
            // in sku, amount, currency order; an explicit null has already thrown during reading.
            if (sku == null) {
                throw MoshiUtil.missingProperty("sku", "sku", reader)
            } else if (amount == null) {
                throw MoshiUtil.missingProperty("amount", "amount", reader)
            } else if (currency == null) {
                throw MoshiUtil.missingProperty("currency", "currency", reader)
            }
            
            return ProductsRequest.SkuDataRequest(businessId, sku, amount, currency, offer, offers)
        } else {
            val localConstructor = this.cachedConstructor
            val constructor: Constructor<ProductsRequest.SkuDataRequest>
            if (localConstructor == null) {
                // The parameter list is the six properties, then the Int mask, then the marker
                // type; null is passed for the marker.
                val paramTypes = arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ProductsRequest.SkuDataRequest.OfferRequest::class.java,
                        List::class.java,
                        Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.cachedConstructor = ProductsRequest.SkuDataRequest::class.java.getDeclaredConstructor(*paramTypes)
                constructor = this.cachedConstructor!!
            } else {
                constructor = localConstructor
            }
            
            return if (sku == null) {
                throw MoshiUtil.missingProperty("sku", "sku", reader)
            } else if (amount == null) {
                throw MoshiUtil.missingProperty("amount", "amount", reader)
            } else if (currency == null) {
                throw MoshiUtil.missingProperty("currency", "currency", reader)
            } else {
                constructor.newInstance(
                        businessId,
                        sku,
                        amount,
                        currency,
                        offer,
                        offers,
                        mask,
                        null
                )
            }
        }
    }
    
    /**
     * A null value is refused rather than written. Every property name is written, and the
     * writer's own settings decide whether null values appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: ProductsRequest.SkuDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("businessId")
            businessIdAdapter.toJson(writer, value_.businessId)
            writer.name("sku")
            stringAdapter.toJson(writer, value_.sku)
            writer.name("amount")
            stringAdapter.toJson(writer, value_.amount)
            writer.name("currency")
            stringAdapter.toJson(writer, value_.currency)
            writer.name("offer")
            offerAdapter.toJson(writer, value_.offer)
            writer.name("offers")
            offersAdapter.toJson(writer, value_.offers)
            writer.endObject()
            return
        }
    }
    
    override fun toString(): String {
        return StringBuilder(52).append("GeneratedJsonAdapter(").append("ProductsRequest.SkuDataRequest").append(')').toString()
    }
}
