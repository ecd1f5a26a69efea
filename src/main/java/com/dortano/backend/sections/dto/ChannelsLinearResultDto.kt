/*
 * A section result carrying one required serviceKey string, read from and written to the
 * serviceKey JSON key.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.SectionResultDto

@JsonClass(generateAdapter = true)
data class ChannelsLinearResultDto(
    @Json(name = "serviceKey")
    val serviceKey: String
) : SectionResultDto
