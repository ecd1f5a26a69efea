/*
 * Converts PlaybackMethod to and from a bare JSON string for Moshi, reading through
 * PlaybackMethod.fromValue and writing its value property.
 */
package com.dortano.backend.sections.dto.adapters

import com.dortano.backend.sections.dto.PlaybackMethod
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object PlaybackMethodDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): PlaybackMethod = PlaybackMethod.fromValue(value)

    @ToJson
    fun toJson(playbackMethod: PlaybackMethod): String {
        return playbackMethod.value
    }
}
