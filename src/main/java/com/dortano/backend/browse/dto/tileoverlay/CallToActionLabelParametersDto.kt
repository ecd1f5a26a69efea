/*
 * Carries optional episode and season numbers as strings. Either one may be absent from the JSON
 * and then is null.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CallToActionLabelParametersDto(
    @Json(name = "episodeNumber")
    public val episodeNumber: String?,
    @Json(name = "seasonNumber")
    public val seasonNumber: String?,
)
