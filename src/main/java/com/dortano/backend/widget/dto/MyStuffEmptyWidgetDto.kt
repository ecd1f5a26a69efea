/*
 * Holds optional portrait and landscape image URLs; an absent key leaves its field at the null
 * default.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyStuffEmptyWidgetDto(
    @Json(name = "portrait") val imageUrlPortrait: String? = null,
    @Json(name = "landscape") val imageUrlLandscape: String? = null
)
