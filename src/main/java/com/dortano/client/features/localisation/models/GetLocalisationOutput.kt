/*
 * Holds a localisation result read from JSON: four required strings (the timestamp is kept as a
 * raw string, not parsed), two optional bouquet identifiers and a required Availability value.
 */
package com.dortano.client.features.localisation.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetLocalisationOutput(
    @Json(name = "territory")
    public val territory: String,
    @Json(name = "activeTerritory")
    public val activeTerritory: String,
    @Json(name = "language")
    public val language: String,
    @Json(name = "isoTimestamp")
    public val isoTimestamp: String,
    @Json(name = "bouquetId")
    public val bouquetId: String?,
    @Json(name = "subBouquetId")
    public val subBouquetId: String?,
    @Json(name = "availability")
    public val availability: Availability,
)
