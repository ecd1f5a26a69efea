/*
 * Describes a title's content segments, formats, linked episodes and several identifier strings,
 * all optional.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has no default, so any key missing from the JSON becomes null
 * rather than an error.
 */
@JsonClass(generateAdapter = true)
public data class MainTitleInfoDto(
  @Json(name = "contentSegments")
  public val contentSegments: List<String>?,
  @Json(name = "formats")
  public val formats: MainTitleInfoFormatsDto?,
  @Json(name = "linkedEpisodes")
  public val linkedEpisodes: List<MainTitleInfoLinkedEpisodesDto>?,
  @Json(name = "nodeId")
  public val nodeId: String?,
  @Json(name = "programmeUuid")
  public val programmeUuid: String?,
  @Json(name = "providerSeriesId")
  public val providerSeriesId: String?,
  @Json(name = "providerVariantId")
  public val providerVariantId: String?,
  @Json(name = "seriesUuid")
  public val seriesUuid: String?,
  @Json(name = "type")
  public val type: String?,
)
