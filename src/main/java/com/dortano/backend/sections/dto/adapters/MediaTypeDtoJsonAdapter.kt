/*
 * Converts MediaType to and from a bare JSON string for Moshi, reading through fromValue and
 * writing value.
 */
package com.dortano.backend.sections.dto.adapters

import com.dortano.backend.sections.dto.MediaType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object MediaTypeDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): MediaType = MediaType.fromValue(value)

    @ToJson
    fun toJson(mediaType: MediaType): String = mediaType.value
}
