package com.dortano.backend.products.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A card of a section, as plan analytics name it.
 */
@JsonClass(generateAdapter = true)
data class CardsInSection(
    @Json(name = "staticId") val staticId: String,
)
