/*
 * Pairs a rating term's abbreviation with its description, both required, readable from JSON and
 * passable through a Parcel or Java serialization.
 */
package com.dortano.feature.contentratings.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class Terms(
    @Json(name = "abbreviation")
    public val abbreviation: String,
    @Json(name = "description")
    public val description: String
) : Parcelable, Serializable
