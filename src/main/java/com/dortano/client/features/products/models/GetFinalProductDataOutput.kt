/*
 * Response body carrying one required AccountPlans object under the key accountPlans.
 */
package com.dortano.client.features.products.models

import com.dortano.client.feature.billing.models.AccountPlans
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFinalProductDataOutput(
  @Json(name = "accountPlans")
  val accountPlans: AccountPlans
)
