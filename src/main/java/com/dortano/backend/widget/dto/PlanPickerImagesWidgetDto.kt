/*
 * Holds the plan picker background image list from the required JSON key "images".
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanPickerImagesWidgetDto(
    @Json(name = "images")
    val images: List<PlanPickerBackgroundImageDto>
)
