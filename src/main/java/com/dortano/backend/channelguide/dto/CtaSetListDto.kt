/*
 * Wraps an optional list of CtaSetDto entries stored under the JSON key ctas.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CtaSetListDto(
    @Json(name = "ctas") val ctas: List<CtaSetDto>?
)
