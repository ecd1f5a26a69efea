/*
 * Lets Moshi convert TerritoryAvailabilityStatus to and from a JSON string through its @FromJson
 * and @ToJson methods. Reading goes through fromValue, and writing emits the value property.
 */
package com.dortano.backend.localisation.dto.adapters

import localisation.TerritoryAvailabilityStatus
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Maps the JSON string to and from [TerritoryAvailabilityStatus].
 */
object TerritoryAvailabilityStatusAdapter {

    @FromJson
    fun fromJson(value: String): TerritoryAvailabilityStatus =
        TerritoryAvailabilityStatus.fromValue(value)

    @ToJson
    fun toJson(territoryStatus: TerritoryAvailabilityStatus): String =
        territoryStatus.value
}
