package com.dortano.backend.browse.dto.tileoverlay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One call to action of a tile overlay's CTA set; code is required.
 */
@JsonClass(generateAdapter = true)
data class CtaSetDto(
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "code") val code: String,
    @Json(name = "parentBehaviour") val parentBehaviour: Boolean?,
)
