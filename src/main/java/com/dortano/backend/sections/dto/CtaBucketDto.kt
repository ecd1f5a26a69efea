/*
 * Holds a call-to-action's optional label key and render hint and its required behaviour, all read
 * from JSON.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CtaBucketDto(
    @Json(name = "labelKey")
    val labelKey: String?,

    @Json(name = "renderHint")
    val renderHint: RenderHintDto?,

    @Json(name = "behaviour")
    val behaviour: CallToActionBehaviourDto,
)
