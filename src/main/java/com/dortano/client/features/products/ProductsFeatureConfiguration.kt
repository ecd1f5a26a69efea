package com.dortano.client.features.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The first three endpoints are required; the other five fall back to an empty string when their
 * key is absent.
 */
@JsonClass(generateAdapter = true)
public data class ProductsFeatureConfiguration(
    @Json(name = "getProductsEndpoint")
    public val getProductsEndpoint: String,
    @Json(name = "getFinalProductDataEndpoint")
    public val getFinalProductDataEndpoint: String,
    @Json(name = "partner")
    public val partner: String,
    @Json(name = "getImmersiveOfferEndpoint")
    public val getImmersiveOfferEndpoint: String = "",
    @Json(name = "getRoadblockOfferEndpoint")
    public val getRoadblockOfferEndpoint: String = "",
    @Json(name = "getSkusEndpoint")
    public val getSkusEndpoint: String = "",
    @Json(name = "getUpsellEndpoint")
    public val getUpsellEndpoint: String = "",
    @Json(name = "getRsnAddOnsEndpoint")
    public val getRsnAddOnsEndpoint: String = "",
)
