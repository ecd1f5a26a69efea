/*
 * Moshi adapter between PlaybackMethod and JSON strings: reading needs a JSON string and maps it
 * through fromValue, and writing emits the value property, with no nullable result on either side.
 */
package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.sections.dto.PlaybackMethod

public object PlaybackMethodJsonAdapter {

    @FromJson
    public fun fromJson(value: String): PlaybackMethod {
        return PlaybackMethod.fromValue(value)
    }

    @ToJson
    public fun toJson(playbackMethod: PlaybackMethod): String {
        return playbackMethod.value
    }
}
