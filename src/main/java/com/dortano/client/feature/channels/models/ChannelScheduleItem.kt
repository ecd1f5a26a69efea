/*
 * Moshi decodes one programme entry of a channel schedule into these immutable data classes, using
 * generated adapters and the JSON key in each @Json annotation. An item pairs an id, a start time
 * as a UTC Long and a duration in seconds with a Data payload. Data is sealed, with a VOD and a
 * Linear variant that share title, rating, season, episode and images. Data itself has no
 * @JsonClass, so turning the payload into one of the variants needs an adapter for Data registered
 * on the Moshi instance.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.channelguide.dto.ChannelType
import com.selnelix.domain.common.ContentType

/**
 * Model class for programme data from the channels epg end point
 */
@JsonClass(generateAdapter = true)
data class ChannelScheduleItem(
    @Json(name = "id") val id: String,
    @Json(name = "startTimeUTC") val startTimeUtc: Long,
    @Json(name = "durationSeconds") val durationSeconds: Int,
    @Json(name = "data") val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Images(
        @Json(name = "16-9") val sixteenByNine: String?,
        @Json(name = "16-9-SERIES") val sixteenByNineSeries: String?,
        @Json(name = "16-9-SEASON") val sixteenByNineSeason: String?,
        @Json(name = "LINEAR_3_4") val linearThreeByFour: String?,
        @Json(name =  "LINEAR_3_4-SEASON") val linearThreeByFourSeason: String?,
        @Json(name = "TITLE_TREATMENT") val titleTreatment: String?,
        @Json(name = "TITLE_TREATMENT-SERIES") val titleTreatmentSeries: String?,
        @Json(name = "ASSET_LAND_TREATMENT_4K") val assetLandTreatment4K: String?
    )

    /**
     * The age property is read from the JSON key in its annotation, not from a key named age, so
     * renaming the property leaves the wire format unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class AgeRating(
        @Json(name = "display") val display: String?,
        @Json(name = "BSkyBca") val age: String?,
        @Json(name = "ratingSystemLogo") val ratingSystemLogo: String?,
        @Json(name = "ratingSystemDescription") val ratingSystemDescription: String?
    )

    /**
     * The abstract members let callers read the shared fields from either variant without checking
     * which one they hold.
     */
    sealed class Data {

        /**
         * Each override keeps the same JSON key in both variants, so the shared fields decode the
         * same way whichever variant is built.
         */
        abstract val title: String?
        abstract val ageRating: AgeRating?
        abstract val seasonNumber: Int?
        abstract val episodeNumber: Int?
        abstract val images: Images?

        @JsonClass(generateAdapter = true)
        data class VOD(
            @Json(name = "channelType") val channelType: ChannelType,
            @Json(name = "type") val type: ContentType,
            @Json(name = "title") override val title: String?,
            @Json(name = "description") val description: String?,
            @Json(name = "advisory") val advisory : List<ChannelsRatingsAdvisory> = listOf(),
            @Json(name = "ageRating") override val ageRating: AgeRating?,
            @Json(name = "seasonNumber") override val seasonNumber: Int?,
            @Json(name = "episodeNumber") override val episodeNumber: Int?,
            @Json(name = "images") override val images: Images?,
            @Json(name = "privacyRestrictions") val privacyRestrictions: List<String> = listOf(),
            @Json(name = "programmeImageUrlTemplate") val programmeImageUrlTemplate: String?,
            @Json(name = "contentId") val contentId: String,
            @Json(name = "providerVariantId") val providerVariantId: String?,
            @Json(name = "providerSeriesId") val providerSeriesId: String?,
            @Json(name = "seriesName") val seriesName: String?,
            @Json(name = "channel") val channel: Channel?,
            @Json(name = "contentSegments") val contentSegments: List<String> = listOf(),
            @Json(name = "genreList") val genreList: List<Genre> = listOf(),
            @Json(name = "programmeUuid") val programmeUuid: String?,
            @Json(name = "seriesId") val seriesId: String?,
            @Json(name = "seriesUuid") val seriesUuid: String?
        ) : Data() {
            // A VOD with no "genreList" key gets an empty list from the default. An explicit null
            // for that non-null list fails decoding with a JsonDataException.
            @JsonClass(generateAdapter = true)
            data class Genre(
                @Json(name = "genre") val genre: List<String>?,
                @Json(name = "subgenre") val subgenre: List<String>?
            )

            // The logo is a nested ChannelLogo object, and any of the three fields may be absent.
            @JsonClass(generateAdapter = true)
            data class Channel(
                @Json(name = "name") val name: String?,
                @Json(name = "logo") val logo: ChannelLogo?,
                @Json(name = "logoStyle") val logoStyle: String?
            )
        }

        /**
         * Unlike VOD, this variant has no contentId or series name, and no list-valued fields
         * other than privacyRestrictions. A missing or null channelType or type makes Moshi throw
         * a JsonDataException, because those two fields are non-null and have no default.
         */
        @JsonClass(generateAdapter = true)
        data class Linear(
            @Json(name = "channelType") val channelType: ChannelType,
            @Json(name = "type") val type: ContentType,
            @Json(name = "title") override val title: String?,
            @Json(name = "description") val description: String?,
            @Json(name = "ageRating") override val ageRating: AgeRating?,
            @Json(name = "seasonNumber") override val seasonNumber: Int?,
            @Json(name = "episodeNumber") override val episodeNumber: Int?,
            @Json(name = "images") override val images: Images?,
            @Json(name = "privacyRestrictions") val privacyRestrictions: List<String> = listOf(),
            @Json(name = "programmeUuid") val programmeUuid: String?,
            @Json(name = "seriesId") val seriesId: String?,
            @Json(name = "seriesUuid") val seriesUuid: String?,
        ) : Data()
    }
}
