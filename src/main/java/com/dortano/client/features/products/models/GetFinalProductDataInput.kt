/*
 * Request body holding one AccountPlans object and a list of MappingData entries, both required,
 * serialised under the property names.
 */
package com.dortano.client.features.products.models

import com.dortano.client.feature.billing.models.AccountPlans
import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFinalProductDataInput(
  @Json(name = "accountPlans")
  val accountPlans: AccountPlans,
  @Json(name = "mappingData")
  val mappingData: List<MappingData>
)
