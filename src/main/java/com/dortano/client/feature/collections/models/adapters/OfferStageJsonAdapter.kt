package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.sections.dto.EventStage as OfferStage

/**
 * Converts OfferStage to and from its string value; reading needs a JSON string.
 */
public object OfferStageJsonAdapter {

    @FromJson
    public fun fromJson(value: String): OfferStage {
        return OfferStage.fromValue(value)
    }

    @ToJson
    public fun toJson(offerStage: OfferStage): String {
        return offerStage.value
    }
}
