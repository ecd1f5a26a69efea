/*
 * Models a Ctas entry with text, label keys and parameters, ordering, render hints and a Behaviour
 * that reuses Action.ActionType. Every field is nullable. parentBehaviour and selected default to
 * false when their keys are absent, and the remaining fields become null.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ctas(
    @Json(name = "text") val text: String?,
    @Json(name = "behaviour") val behaviour: Behaviour?,
    @Json(name = "order") val order: Int?,
    @Json(name = "accessibilityLabelKey") val accessibilityLabelKey: String?,
    @Json(name = "labelKey") val labelKey: String?,
    @Json(name = "labelParameters") val labelParameters: Map<String, String>?,
    @Json(name = "parentBehaviour") val parentBehaviour: Boolean? = false,
    @Json(name = "renderHint") val renderHint: Map<String, String>?,
    @Json(name = "selected") val selected: Boolean? = false,
) {

    @JsonClass(generateAdapter = true)
    data class Behaviour(
        @Json(name = "action") val action: Action.ActionType?,
        @Json(name = "type") val type: String?
    )
}
