/*
 * Holds a content advisory with an id, a pictogram and a list of terms. Every field is required
 * and non-null, and the class can be parcelled, serialized and read from JSON.
 */
package com.dortano.feature.contentratings.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Parcelize
data class Advisory(
    @Json(name = "id") val id: String,
    @Json(name = "pictogram") val pictogram: String,
    @Json(name = "terms") val terms: List<Terms>
) : Parcelable, Serializable
