/*
 * Describes the attributes object of a banner resource. Every property is nullable, so a missing
 * or null JSON key yields null instead of a parse failure.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Each Json name matches its property except alttext, which is read into altText.
 */
@JsonClass(generateAdapter = true)
internal data class BannerAttributesDto(
  @Json(name = "alttext") val altText: String?,
  @Json(name = "childNodeTypes") val childNodeTypes: List<String>?,
  @InstantEpochMillis
  @Json(name = "createdDate") val createdDate: Instant?,
  @Json(name = "images") val images: List<ImageDto>?,
  @Json(name = "linkedContentId") val linkedContentId: String?,
  @Json(name = "programmeUuid") val programmeUuid: String?,
  @Json(name = "seriesUuid") val seriesUuid: String?,
  @Json(name = "slug") val slug: String?,
  @Json(name = "title") val title: String?,
)
