/*
 * Describes one entry of a linear channel schedule as Moshi reads it. Each entry has an id, a
 * start instant, a duration and a nested Data block. The content type is the only required field
 * inside Data. The @Json names map the wire keys onto the properties, including keys that are not
 * valid Kotlin identifiers.
 */
package com.dortano.backend.channelguide.dto

import com.dortano.core.moshi.adapters.DurationSeconds
import com.dortano.core.moshi.adapters.InstantEpochSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.Instant
import com.dortano.backend.sections.dto.AiringType
import com.selnelix.domain.common.ContentType

/**
 * The start time and duration come from numeric JSON fields, and the qualifier annotations pick
 * the adapters that turn them into Instant and Duration. The wire key is startTimeUTC while the
 * property is startTimeUtc, so renaming either side breaks the mapping.
 */
@JsonClass(generateAdapter = true)
internal data class LinearChannelScheduleItemDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "startTimeUTC")
    @InstantEpochSeconds
    val startTimeUtc: Instant,
    @Json(name = "durationSeconds")
    @DurationSeconds
    val duration: Duration,
    @Json(name = "data")
    val data: Data
) {

    /**
     * Only type is non-null, so a payload without it cannot be read, while every other field may
     * be absent or null. ageRating reuses the AgeRating type nested in ChannelScheduleItemDto.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "type")
        val type: ContentType,
        @Json(name = "title")
        val title: String?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "airingType")
        val airingType: AiringType?,
        @Json(name = "ageRating")
        val ageRating: ChannelScheduleItemDto.AgeRating?,
        @Json(name = "seasonNumber")
        val seasonNumber: Int?,
        @Json(name = "episodeNumber")
        val episodeNumber: Int?,
        @Json(name = "images")
        val images: Images?,
        @Json(name = "placementImages")
        val placementImages: List<ImageDto>?,
        @Json(name = "programmeUuid")
        val programmeUuid: String?,
        @Json(name = "seriesId")
        val seriesId: String?,
        @Json(name = "seriesUuid")
        val seriesUuid: String?,
        @Json(name = "captioned")
        val captioned: Boolean?
    ) {

        @JsonClass(generateAdapter = true)
        data class Images(
            @Json(name = "16-9")
            val sixteenByNine: String?,
            @Json(name = "16-9-SERIES")
            val sixteenByNineSeries: String?,
            @Json(name = "16-9-SEASON")
            val sixteenByNineSeason: String?,
            @Json(name = "LINEAR_3_4")
            val linearThreeByFour: String?,
            @Json(name = "LINEAR_3_4-SEASON")
            val linearThreeByFourSeason: String?,
            @Json(name = "TITLE_TREATMENT")
            val titleTreatment: String?,
            @Json(name = "TITLE_TREATMENT-SERIES")
            val titleTreatmentSeries: String?,
            @Json(name = "ASSET_LAND_TREATMENT_4K")
            val assetLandTreatment4K: String?
        )
    }
}
