/*
 * Converts EventStage to and from a bare JSON string for Moshi, reading through
 * EventStage.fromValue and writing its value property.
 */
package com.dortano.backend.sections.dto.adapters

import com.dortano.backend.sections.dto.EventStage
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object OfferStageDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): EventStage {
        return EventStage.fromValue(value)
    }

    @ToJson
    fun toJson(offerStage: EventStage): String {
        return offerStage.value
    }
}
