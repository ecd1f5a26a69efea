/*
 * Holds optional portrait and landscape image URLs, read from the JSON keys "portrait" and
 * "landscape"; both default to null.
 */
package com.dortano.feature.mystuff.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyStuffEmptyWidget(
    @Json(name = "portrait")
    val imageUrlPortrait: String? = null,
    @Json(name = "landscape")
    val imageUrlLandscape: String? = null,
)
