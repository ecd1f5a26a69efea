/*
 * Holds one call-to-action bucket read from JSON: optional accessibility and label keys, label
 * parameters and render hint, and a non-nullable behaviour that the paired adapter requires.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.dortano.backend.browse.dto.RenderHintDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CtaBucketDto(
    @Json(name = "accessibilityLabelKey") val accessibilityLabelKey: String?,
    @Json(name = "labelKey") val labelKey: String?,
    @Json(name = "labelParameters") val labelParameters: CallToActionLabelParametersDto?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "behaviour") val behaviour: CallToActionBehaviourDto
)
