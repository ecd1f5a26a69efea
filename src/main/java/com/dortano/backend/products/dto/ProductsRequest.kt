/*
 * Describes a request body that holds a list of SKU entries, each with an amount, a currency and
 * optional offers, mapped to JSON through Moshi annotations.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProductsRequest(
    val skuData: List<SkuDataRequest>
) {
    @JsonClass(generateAdapter = true)
    internal data class SkuDataRequest(
        @Json(name = "businessId") val businessId: String?,
        @Json(name = "sku") val sku: String,
        @Json(name = "amount") val amount: String,
        @Json(name = "currency") val currency: String,
        @Json(name = "offer") val offer: OfferRequest? = null,
        @Json(name = "offers") val offers: List<OfferRequest>? = null
    ) {
        @JsonClass(generateAdapter = true)
        internal data class OfferRequest(
            @Json(name = "amount") val amount: String,
            @Json(name = "cycles") val cycles: Int,
            @Json(name = "offerId") val offerId: String?,
            @Json(name = "period") val period: String
        )
    }
}
