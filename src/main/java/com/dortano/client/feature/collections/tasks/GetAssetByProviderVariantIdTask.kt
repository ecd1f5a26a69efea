/*
 * Pairs an Input, holding a required providerVariantId and an optional segment list that is null
 * unless given, with an Output holding one required Asset.
 */
package com.dortano.client.feature.collections.tasks

import content.Asset
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetAssetByProviderVariantIdTask {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "providerVariantId") val providerVariantId: String,
        @Json(name = "userContentSegments") val userContentSegments: List<String>? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Output(@Json(name = "asset") val asset: Asset)
}
