package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * [UpNextMetadata] holds the metadata of the up-next content.
 *
 * @param title Title of the content.
 * @param subtitle Subtitle of the content.
 * @param backgroundUrl URL of the background image.
 * @param isUserEntitled Whether the current user is entitled to the content.
 * @param ratings It includes the age rating of content.
 */
@JsonClass(generateAdapter = true)
data class UpNextMetadata(
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "backgroundUrl") val backgroundUrl: String?,
    @Json(name = "isUserEntitled") val isUserEntitled: Boolean?,
    @Json(name = "ratings") val ratings: Ratings?
) {
    /**
     * Ratings holds the age rating information for the content.
     *
     * @param ageRating the age rating.
     * @param ageRatingPictogram pictogram of the age rating.
     * @param ottCertificate the OTT certificate of the content.
     * @param ratingSystemLogo logo of the rating system.
     * @param pictograms list of rating pictograms.
     */
    @JsonClass(generateAdapter = true)
    data class Ratings(
        @Json(name = "ageRating") val ageRating: String?,
        @Json(name = "ageRatingPictogram") val ageRatingPictogram: String?,
        @Json(name = "ottCertificate") val ottCertificate: String?,
        @Json(name = "ratingSystemLogo") val ratingSystemLogo: String?,
        @Json(name = "pictograms") val pictograms: List<String>?
    )
}
