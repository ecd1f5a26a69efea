/*
 * Carries one banner read from JSON: a required id, content type and image list, with optional
 * linked ids, text fields and trailers.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with BannerDtoJsonAdapter; images must be non-null here, while trailers
 * may be null or absent.
 */
@JsonClass(generateAdapter = true)
internal data class BannerDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: ContentType,
    @Json(name = "linkedContentId")
    val linkedContentId: String?,
    @Json(name = "programmeUuid")
    val programmeUuid: String?,
    @Json(name = "seriesUuid")
    val seriesUuid: String?,
    @Json(name = "images")
    val images: List<ImageDto>,
    @Json(name = "alttext")
    val alttext: String?,
    @Json(name = "slug")
    val slug: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "trailers")
    val trailers: List<ShortFormDto>?
)
