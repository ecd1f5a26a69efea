/*
 * Moshi-serialisable territory value whose five properties are all required and non-null.
 */
package com.dortano.feature.localisation.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Territory(
    val isTerritoryAvailable: Boolean,
    val territory: String,
    val activeTerritory: String,
    val language: String,
    val timestampInSeconds: Long,
)
