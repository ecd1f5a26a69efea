/*
 * Declares the JSON shapes for the add-ons request: Input nests a zip code under queryStrings and
 * a list of MappingData under payload, Output wraps AccountPlans, and Error pairs a Throwable with
 * an optional error code.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.AccountPlans
import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetRsnAddonsTask {

    /**
     * tokenizeRequest is the only property with a default (true), so it is the only one that can
     * be left out when reading an Input.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "tokenizeRequest") val tokenizeRequest: Boolean = true,
        @Json(name = "queryStrings") val queryStrings: Zipcode,
        @Json(name = "payload") val payload: SkuData,
    ) {

        @JsonClass(generateAdapter = true)
        data class Zipcode(
            @Json(name = "zipCode") val zipCode: String,
        )

        @JsonClass(generateAdapter = true)
        data class SkuData(
            @Json(name = "skuData") val skuData: List<MappingData>,
        )
    }

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "accountPlans") val accountPlans: AccountPlans,
    )

    data class Error(
        val exception: Throwable,
        @Json(name = "errorCode") val errorCode: String?,
    )
}
