/*
 * Wraps the optional ctas list of CtaSetDto values as decoded from JSON.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CtaSetListDto(
    @Json(name = "ctas") val ctas: List<CtaSetDto>?
)
