/*
 * Describes a main title with its formats, linked episodes and identifiers, as read from JSON by
 * Moshi.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The formats field has no default and is non-null, so it must be present, while the two lists
 * fall back to empty when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class MainTitleInfo(
    @Json(name = "contentSegments")
    val contentSegments: List<String> = emptyList(),
    @Json(name = "formats")
    val formats: MainTitleInfoFormats,
    @Json(name = "linkedEpisodes")
    val linkedEpisodes: List<MainTitleInfoLinkedEpisodes> = emptyList(),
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
    val type: String?,
)
