package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.sections.dto.EventStage

/**
 * Converts EventStage to and from its string value; reading needs a JSON string.
 */
public object OfferStageJsonAdapter {

    @FromJson
    public fun fromJson(value: String): EventStage {
        return EventStage.fromValue(value)
    }

    @ToJson
    public fun toJson(offerStage: EventStage): String {
        return offerStage.value
    }
}
