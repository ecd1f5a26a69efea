/*
 * Declares the JSON shape of one row element, mapping each JSON key to a nullable property so any
 * key missing from the input decodes as null.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.dortano.backend.widget.dto.template.RowElementValue

/**
 * Two properties differ from their JSON keys: "analytics" fills actionClickAnalytics and "list"
 * fills listWidgetItems, so renaming either property leaves the wire format unchanged.
 */
data class RowElementDto(
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "alias")
    val alias: String? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "action")
    val action: String? = null,
    @Json(name = "analytics")
    val actionClickAnalytics: ActionClickAnalyticsDto? = null,
    @Json(name = "behaviour")
    val behaviour: BehaviourDto? = null,
    @Json(name = "maxLines")
    val maxLines: Int? = null,
    @Json(name = "styleName")
    val styleName: String? = null,
    @Json(name = "widthType")
    val widthType: String? = null,
    @Json(name = "value")
    val value: RowElementValue? = null,
    @Json(name = "colour")
    val colour: String? = null,
    @Json(name = "list")
    val listWidgetItems: List<ListWidgetItemDto>? = null,
    @Json(name = "imagesCarousel")
    val imagesCarousel: List<ImagesCarouselDto>? = null,
)
