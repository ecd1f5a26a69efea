/*
 * Holds main title metadata for a section item, parsed by MainTitleInfoDtoJsonAdapter.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * formats has no default and a non-null type, so it must be present, while both lists fall back to
 * empty when their keys are missing.
 */
@JsonClass(generateAdapter = true)
data class MainTitleInfoDto(

    @Json(name = "contentSegments")
    val contentSegments: List<String> = emptyList(),

    @Json(name = "formats")
    val formats: MainTitleInfoFormatsDto,

    @Json(name = "linkedEpisodes")
    val linkedEpisodes: List<MainTitleInfoLinkedEpisodesDto> = emptyList(),

    @Json(name = "nodeId")
    val nodeId: String?,

    @Json(name = "programmeUuid")
    val programmeUuid: String?,

    @Json(name = "providerSeriesId")
    val providerSeriesId: String?,

    @Json(name = "providerVariantId")
    val providerVariantId: String?,

    @Json(name = "seriesUuid")
    val seriesUuid: String?,

    @Json(name = "type")
    val type: String?
)
