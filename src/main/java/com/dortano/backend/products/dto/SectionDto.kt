/*
 * Declares the JSON shape of a section that holds cards, each card with optional display, billing,
 * call-to-action and style fields. Moshi adapters are requested for the classes but not for the
 * enum.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * cards is the only property here whose type is non-null and that has no default.
 */
@JsonClass(generateAdapter = true)
internal data class SectionDto(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String?,
    @Json(name = "order") val order: Int?,
    @Json(name = "renderHint") val renderHint: RenderHintDto? = null,
    @Json(name = "cards") val cards: List<CardDto>,
    @Json(name = "cta") val cta: CtaDto? = null,
    @Json(name = "subtitle") val subtitle: String?,
) {

    /**
     * Only title is non-null in a card; every other property defaults to null.
     */
    @JsonClass(generateAdapter = true)
    data class CardDto(
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String? = null,
        @Json(name = "icon") val icon: String? = null,
        @Json(name = "billingHeadlineInfo") val billingHeadlineInfo: String? = null,
        @Json(name = "billingSubtitleInfo") val billingSubtitleInfo: String? = null,
        @Json(name = "cta") val cta: CtaDto? = null,
        @Json(name = "markerType") val markerType: String? = null,
        @Json(name = "renderHint") val renderHint: RenderHintDto? = null,
        @Json(name = "staticId") val staticId: String? = null,
        @Json(name = "order") val order: Int? = null,
    )

    @JsonClass(generateAdapter = true)
    data class RenderHintDto(@Json(name = "style") val style: BorderStyle? = null) {

        /**
         * No adapter is requested, so the constants are matched by name through Moshi's built-in
         * enum handling.
         */
        @JsonClass(generateAdapter = false)
        enum class BorderStyle {
            BORDER,
            BORDER_ADDON,
            BORDERLESS,
        }
    }
}
