/*
 * Models one bucket in JSON: two optional label keys, optional label parameters and render hint,
 * and a CallToActionBehaviourDto behaviour that must be present.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CtaBucketDto(
    @Json(name = "accessibilityLabelKey") val accessibilityLabelKey: String?,
    @Json(name = "labelKey") val labelKey: String?,
    @Json(name = "labelParameters") val labelParameters: CallToActionLabelParametersDto?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "behaviour") val behaviour: CallToActionBehaviourDto,
)
