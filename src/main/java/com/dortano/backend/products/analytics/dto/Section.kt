/*
 * Holds a section's short name and an optional list of cards.
 */
package com.dortano.backend.products.analytics.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section(
    val shortName: String,
    val cards: List<CardsInSection>?,
)
