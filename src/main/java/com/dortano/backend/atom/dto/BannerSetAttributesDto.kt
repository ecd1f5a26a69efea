/*
 * Holds the attributes object of a banner set. Every property is nullable, so an absent or null
 * key yields null instead of a parse error.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Moshi codegen builds this class's adapter. createdDate is read through the adapter registered
 * for the InstantEpochMillis qualifier.
 */
@JsonClass(generateAdapter = true)
data class BannerSetAttributesDto(
    @Json(name = "childNodeTypes") val childNodeTypes: List<String>?,
    @Json(name = "collectionType") val collectionType: String?,
    @Json(name = "contentLevel") val contentLevel: String?,
    @Json(name = "createdDate") @InstantEpochMillis val createdDate: Instant?,
    @Json(name = "itemsCount") val itemsCount: Int?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "title") val title: String?,
)
