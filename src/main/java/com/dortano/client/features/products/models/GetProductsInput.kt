package com.dortano.client.features.products.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.feature.planpicker.ui.PlanPickerPageName

/**
 * Every argument has a default, so callers may pass any subset. Unset ones become false,
 * PlanPickerPageName.MyAccount and false.
 */
@JsonClass(generateAdapter = true)
data class GetProductsInput(
  @Json(name = "filterHiddenPlans")
  val filterHiddenPlans: Boolean = false,
  @Json(name = "page")
  val page: PlanPickerPageName = PlanPickerPageName.MyAccount,
  @Json(name = "includeAvailableAddOns")
  val includeAvailableAddOns: Boolean = false
)
