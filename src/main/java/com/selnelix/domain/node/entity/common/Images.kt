/*
 * Holds one node's image URLs in a data class that can be carried between Android components as a
 * Parcelable, written with Java serialization, or read from JSON.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * With the generated Moshi adapter, a key absent from the JSON keeps its default here, so
 * defaultUrl becomes an empty string and every other URL becomes null; an explicit JSON null for
 * defaultUrl fails instead, because it is non-nullable.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Images(
    val defaultUrl: String = "",
    val titleArtUrl: String? = null,
    val titleArt34Url: String? = null,
    val titleLogoUrl: String? = null,
    val landscapeUrl: String? = null,
    val midsizeUrl: String? = null,
    val posterUrl: String? = null,
    val portrait34Url: String? = null,
    val portraitUrl: String? = null,
    val nonTitleArt34Url: String? = null,
    val nonTitleArt169Url: String? = null,
    val channelImageUrlAlt: String? = null,
    val channelImageUrl: String? = null,
    val backgroundFocusUrl: String? = null,
    val backgroundUnFocusUrl: String? = null,
    val tileUrl: String? = null,
    val railBackgroundUrl: String? = null,
    val linear34Url: String? = null,
    val linear169Url: String? = null,
    val linear169SeriesUrl: String? = null
) : Parcelable, Serializable
