/*
 * Holds a description and an optional list of SingleLiveEventDto entries, both nullable in JSON.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LiveInfoDto(
    @Json(name = "description") val description: String?,
    @Json(name = "content") val content: List<SingleLiveEventDto>?
)
