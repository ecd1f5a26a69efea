/*
 * Holds product-service settings parsed from JSON, where most keys carry a get prefix that the
 * property names drop; only the first three values are required.
 */
package com.dortano.client.features.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The remaining five default to an empty string, so when their keys are absent the caller receives
 * an empty string instead of an endpoint.
 */
@JsonClass(generateAdapter = true)
public data class ProductsFeatureConfiguration(
    @Json(name = "getProductsEndpoint")
    public val productsEndpoint: String,
    @Json(name = "getFinalProductDataEndpoint")
    public val finalProductDataEndpoint: String,
    @Json(name = "partner")
    public val partner: String,
    @Json(name = "getImmersiveOfferEndpoint")
    public val immersiveOfferEndpoint: String = "",
    @Json(name = "getRoadblockOfferEndpoint")
    public val roadblockOfferEndpoint: String = "",
    @Json(name = "getSkusEndpoint")
    public val skusEndpoint: String = "",
    @Json(name = "getUpsellEndpoint")
    public val upsellEndpoint: String = "",
    @Json(name = "getRsnAddOnsEndpoint")
    public val rsnAddOnsEndpoint: String = "",
)
