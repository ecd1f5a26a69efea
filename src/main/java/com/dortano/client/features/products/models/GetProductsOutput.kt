/*
 * Response model holding the account plans; Moshi generates its JSON adapter from the annotation.
 */
package com.dortano.client.features.products.models

import com.dortano.client.feature.billing.models.AccountPlans
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetProductsOutput(
    @Json(name = "accountPlans")
    val accountPlans: AccountPlans
)
