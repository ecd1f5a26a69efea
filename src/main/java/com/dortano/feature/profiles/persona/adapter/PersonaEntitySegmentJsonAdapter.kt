/*
 * Moshi adapter that writes a PersonaSegment as its string value and reads one back through
 * PersonaSegment.fromValue.
 */
package com.dortano.feature.profiles.persona.adapter

import com.dortano.feature.profiles.store.PersonaEntity.PersonaSegment
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object PersonaEntitySegmentJsonAdapter {
    @ToJson
    fun toJson(segment: PersonaSegment): String {
        return segment.value
    }

    @FromJson
    fun fromJson(value: String): PersonaSegment {
        return PersonaSegment.fromValue(value)
    }
}
