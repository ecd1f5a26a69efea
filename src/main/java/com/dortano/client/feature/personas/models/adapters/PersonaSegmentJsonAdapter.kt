package com.dortano.client.feature.personas.models.adapters

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

// Converts persona segments to and from their JSON string values.
object PersonaSegmentJsonAdapter {

    /**
     * Segment.fromValue decides how the string maps; this method rejects nothing itself.
     */
    @FromJson
    fun fromJson(value: String): Persona.Segment = Persona.Segment.fromValue(value)

    /**
     * The value written may be null.
     */
    @ToJson
    fun toJson(segment: Persona.Segment): String? = segment.value
}
