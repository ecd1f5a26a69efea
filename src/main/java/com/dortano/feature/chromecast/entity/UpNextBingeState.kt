/*
 * Holds what the Up Next binge card shows; only visibility is required, and every other field
 * defaults to null or false.
 */
package com.dortano.feature.chromecast.entity

import java.time.Instant

import kotlin.time.Duration

data class UpNextBingeState(
    val isBingeCardVisible: Boolean,
    val hasUpNextData: Boolean = false,
    val title: String? = null,
    val subtitle: String? = null,
    val backgroundUrl: String? = null,
    val isUserEntitled: Boolean = false,
    val duration: Duration? = null,
    val endsAtUtc: Instant? = null,
    val ratings: Ratings? = null,
) {
    /**
     * Age rating details for the next item, with every field optional.
     */
    data class Ratings(
        val ageRating: String?,
        val ageRatingPictogram: String?,
        val ottCertificate: String?,
        val ratingSystemLogo: String?,
        val pictograms: List<String>?,
    )
}
