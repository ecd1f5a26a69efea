/*
 * Holds a live tile's optional attributes; every field is nullable, so absent keys are allowed.
 * createdDate carries the InstantEpochMillis qualifier, so Moshi picks the adapter registered for
 * that qualifier.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
data class LiveTileAttributesDto(
    @Json(name = "advisory") val advisory: List<AdvisoryDto>?,
    @Json(name = "childNodeTypes") val childNodeTypes: List<String>?,
    @InstantEpochMillis
    @Json(name = "createdDate") val createdDate: Instant?,
    @Json(name = "pinned") val pinned: Boolean?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "title") val title: String?
)
