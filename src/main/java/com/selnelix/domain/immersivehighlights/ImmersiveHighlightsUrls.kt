/*
 * Pairs a primary image URL with a list of fallback URLs, both required in JSON, in a type that
 * can be parceled.
 */
package com.selnelix.domain.immersivehighlights

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ImmersiveHighlightsUrls(
    @Json(name = "url")
    val url: String,
    @Json(name = "fallbackUrls")
    val fallbackUrls: List<String>
) : Parcelable
