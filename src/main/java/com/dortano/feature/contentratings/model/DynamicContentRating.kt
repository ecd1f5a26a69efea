/*
 * Holds a content rating made of optional text and pictograms. The two pictograms default to null,
 * so they may be omitted, while description and abbreviation must always be passed, even as null.
 */
package com.dortano.feature.contentratings.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Parcelize
data class DynamicContentRating(
    @Json(name = "description") val description: String?,
    @Json(name = "abbreviation") val abbreviation: String?,
    @Json(name = "targetAudiencePictogram") val targetAudiencePictogram: String? = null,
    @Json(name = "contentPictogram") val contentPictogram: String? = null
) : Parcelable, Serializable
