package com.dortano.backend.products.dto

import com.dortano.backend.products.dto.ActionDto.ActionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A call to action of the plans and payments page. Every field is nullable; parentBehaviour and
 * selected are false when absent.
 */
@JsonClass(generateAdapter = true)
internal data class CtaDto(
    @Json(name = "text") val text: String?,
    @Json(name = "behaviour") val behaviour: BehaviourDto?,
    @Json(name = "order") val order: Int?,
    @Json(name = "accessibilityLabelKey") val accessibilityLabelKey: String?,
    @Json(name = "labelKey") val labelKey: String?,
    @Json(name = "labelParameters") val labelParameters: Map<String, String>?,
    @Json(name = "parentBehaviour") val parentBehaviour: Boolean? = false,
    @Json(name = "renderHint") val renderHint: Map<String, String>?,
    @Json(name = "selected") val selected: Boolean? = false,
) {
    /**
     * What the CTA does; sku is null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class BehaviourDto(
        @Json(name = "action") val action: ActionType?,
        @Json(name = "type") val type: String?,
        @Json(name = "sku") val sku: String? = null,
    )
}
