/*
 * Moshi adapter between MediaType and JSON strings; fromValue may return null for a string it does
 * not match, and writing emits the value property.
 */
package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.sections.dto.MediaType

public object MediaTypeJsonAdapter {

    @FromJson
    public fun fromJson(value: String): MediaType? {
        return MediaType.fromValue(value)
    }

    @ToJson
    public fun toJson(mediaType: MediaType): String {
        return mediaType.value
    }
}
