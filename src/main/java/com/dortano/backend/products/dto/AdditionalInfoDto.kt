/*
 * Four non-null Boolean flags mapped one-to-one to same-named JSON keys, with a Moshi adapter
 * built for the class because generateAdapter is true.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalInfoDto(
    @Json(name = "hasOffer")
    val hasOffer: Boolean,
    @Json(name = "subscribed")
    val subscribed: Boolean,
    @Json(name = "hasUpgradablePlans")
    val hasUpgradablePlans: Boolean,
    @Json(name = "hasLapsingPlans")
    val hasLapsingPlans: Boolean
)
