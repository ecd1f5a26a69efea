/*
 * Holds a billing account's current and available plans, whether an action is possible, and an
 * optional footnote, all parsed by Moshi.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountPlans(
    @Json(name = "currentPlans") val currentPlans: List<Plan> = emptyList(),
    @Json(name = "availablePlans") val availablePlans: List<Plan> = emptyList(),
    @Json(name = "isActionPossible") val isActionPossible: Boolean = false,
    @Json(name = "footnoteText") val footnoteText: String?
)
