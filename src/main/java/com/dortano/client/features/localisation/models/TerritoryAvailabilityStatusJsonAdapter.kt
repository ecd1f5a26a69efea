/*
 * Maps Availability to and from its JSON string: reading calls Availability.fromValue, and writing
 * emits the value property.
 */
package com.dortano.client.features.localisation.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object TerritoryAvailabilityStatusJsonAdapter {

    @FromJson
    fun fromJson(value: String): Availability = Availability.fromValue(value)

    @ToJson
    fun toJson(territoryStatus: Availability): String = territoryStatus.value
}
