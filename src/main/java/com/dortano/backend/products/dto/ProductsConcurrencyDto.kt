/*
 * Describes a products-concurrency payload: a required merchandising opportunity with entitlement
 * segment lists and a client-moment context, plus an optional list of SKU data requests.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProductsConcurrencyDto(
    val merchandisingOpportunity: MerchandisingOpportunity,
    val skuData: List<ProductsRequest.SkuDataRequest>?,
) {
    @JsonClass(generateAdapter = true)
    data class MerchandisingOpportunity(
        val entitlements: Entitlements,
        val context: Context,
    ) {
        @JsonClass(generateAdapter = true)
        data class Context(val clientMoment: String)

        /**
         * All three segment lists are non-null, so the generated adapter requires each one.
         */
        @JsonClass(generateAdapter = true)
        data class Entitlements(
            val accountSegments: List<String>,
            val discoveryContentSegments: List<String>,
            val playableContentSegments: List<String>,
        )
    }
}
