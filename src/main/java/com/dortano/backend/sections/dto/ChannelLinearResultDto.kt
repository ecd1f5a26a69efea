/*
 * Describes a linear channel result in a section, with a content type and service key that are
 * both required and optional metadata.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selnelix.domain.common.ContentType
import com.dortano.backend.sections.dto.SectionResultDto

@JsonClass(generateAdapter = true)
data class ChannelLinearResultDto(
    @Json(name = "type")
    val type: ContentType,
    @Json(name = "meta")
    val meta: MetaDto?,
    @Json(name = "serviceKey")
    val serviceKey: String,
) : SectionResultDto
