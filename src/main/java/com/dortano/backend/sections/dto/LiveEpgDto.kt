/*
 * Describes one live programme guide entry as a ContentItem, read and written by a Moshi-generated
 * adapter with every JSON key named explicitly.
 */
package com.dortano.backend.sections.dto

import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType
import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * Only id and type are non-null, so the generated adapter rejects input that lacks them or sets
 * them to null, while every other field becomes null when missing. Start and end arrive twice, as
 * Long values and as Instant values under separate keys, and nothing here keeps the two pairs
 * consistent.
 */
@JsonClass(generateAdapter = true)
data class LiveEpgDto(
    @Json(name = "id") override val id: String,
    @Json(name = "type") override val type: ContentType,
    @Json(name = "title") val title: String?,
    @Json(name = "programmeTitle") val programmeTitle: String?,
    @Json(name = "slug") override val slug: String?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "image") val image: ImageDto?,
    @Json(name = "linkId") val linkId: String?,
    @Json(name = "channelLogo") val channelLogo: String?,
    @Json(name = "classification") val classification: String?,
    @Json(name = "elapsedSeconds") val elapsedSeconds: Long?,
    @Json(name = "duration") val duration: DurationDto?,
    @Json(name = "startTime") val startTime: Long?,
    @Json(name = "endTime") val endTime: Long?,
    @InstantEpochMillis
    @Json(name = "startTimeEpoch") val startTimeEpoch: Instant?,
    @InstantEpochMillis
    @Json(name = "endTimeEpoch") val endTimeEpoch: Instant?,
    @Json(name = "sectionNavigation") override val sectionNavigation: String?,
    @Json(name = "streamPosition") val streamPosition: Int?,
) : ContentItem
