/*
 * Describes a target audience by a required id plus an optional pictogram, rating-system logo and
 * rating-system description. No field has a default, so each one must be supplied, and the class
 * can be parcelled, serialized and read from JSON.
 */
package com.dortano.feature.contentratings.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Parcelize
data class TargetAudience(
    @Json(name = "id") val id: String,
    @Json(name = "pictogram") val pictogram: String?,
    @Json(name = "ratingSystemLogo") val ratingSystemLogo: String?,
    @Json(name = "ratingSystemDescription") val ratingSystemDescription: String?
) : Parcelable, Serializable
