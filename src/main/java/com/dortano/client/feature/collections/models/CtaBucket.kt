/*
 * Pairs a call to action's required behaviour with an optional label key and render hint for
 * Moshi.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CtaBucket(
    @Json(name = "labelKey") val labelKey: String?,
    @Json(name = "renderHint") val renderHint: RenderHint?,
    @Json(name = "behaviour") val behaviour: CallToActionBehaviour,
)
