/*
 * Describes one banner record from JSON. id, type and images must be present and non-null, while
 * the linked ids, text fields and trailers may be null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selnelix.domain.common.ContentType

/**
 * generateAdapter = true makes Moshi look up BannerJsonAdapter for this type instead of using
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: ContentType,
    @Json(name = "linkedContentId") val linkedContentId: String?,
    @Json(name = "programmeUuid") val programmeUuid: String?,
    @Json(name = "seriesUuid") val seriesUuid: String?,
    @Json(name = "images") val images: List<Image>,
    @Json(name = "alttext") val alttext: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "trailers") val trailers: List<ShortForm>?
)
