/*
 * Holds the optional episode and season numbers, both kept as strings, used as call-to-action
 * label parameters.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallToActionLabelParametersDto(
    @Json(name = "episodeNumber")
    val episodeNumber: String?,
    @Json(name = "seasonNumber")
    val seasonNumber: String?,
)
