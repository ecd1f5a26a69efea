package com.dortano.client.feature.personas.models.adapters

import com.dortano.client.feature.personas.models.PersonaV2
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

// Converts persona segments to and from their JSON string values.
object PersonaV2SegmentJsonAdapter {

    /**
     * Unlike the v1 adapter, this returns a nullable segment and passes on whatever fromValue
     * yields, including null.
     */
    @FromJson
    fun fromJson(value: String): PersonaV2.PersonaSegment? = PersonaV2.PersonaSegment.fromValue(value)

    @ToJson
    fun toJson(segment: PersonaV2.PersonaSegment): String? = segment.value
}
