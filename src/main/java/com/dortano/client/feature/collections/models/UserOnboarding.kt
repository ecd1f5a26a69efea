/*
 * Holds onboarding settings decoded by a generated Moshi adapter; maxOptions and group must be
 * present, while loadingTime may be absent or null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserOnboarding(
    @param:Json(name = "maxOptions") val maxOptions: Int,
    @param:Json(name = "loadingTime") val loadingTime: Int?,
    @param:Json(name = "group") val group: Group,
)
