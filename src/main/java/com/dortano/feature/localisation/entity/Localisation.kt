/*
 * Moshi-serialisable localisation value in which territory, language, timestamp and both flags are
 * required, while the bouquet and region strings may be null.
 */
package com.dortano.feature.localisation.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Localisation(
    val territory: String,
    val activeTerritory: String,
    val language: String,
    val timestampInSeconds: Long,
    val bouquetId: String?,
    val subBouquetId: String?,
    val broadcastRegions: String?,
    val isTerritoryAvailable: Boolean,
    val isFallback: Boolean,
)
