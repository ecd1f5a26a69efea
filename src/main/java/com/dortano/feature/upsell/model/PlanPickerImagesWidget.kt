/*
 * Wraps the list of background images found under the required "images" key.
 */
package com.dortano.feature.upsell.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlanPickerImagesWidget(
    @Json(name = "images") val images: List<PlanPickerBackgroundImage>,
)
