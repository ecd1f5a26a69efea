/*
 * Holds the display hints for one browse element as read from JSON, with each property bound to
 * its JSON key by @Json and decoded by RenderHintDtoJsonAdapter. Every property is nullable, so an
 * object that lacks any key still decodes, and that property is null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A new property also needs its own key and when branch in RenderHintDtoJsonAdapter, because that
 * adapter names every field explicitly.
 */
@JsonClass(generateAdapter = true)
data class RenderHintDto(
    @Json(name = "orientation") val orientation: String?,
    @Json(name = "template") val template: String?,
    @Json(name = "groupTemplate") val groupTemplate: String?,
    @Json(name = "viewAll") val viewAll: Boolean?,
    @Json(name = "hideTitle") val hideTitle: Boolean?,
    @Json(name = "hideLogo") val hideLogo: Boolean?,

    @Json(name = "sort") val sort: Boolean?,
    @Json(name = "autoplay") val autoplay: Boolean?,
    @Json(name = "showIfKidsProfile") val showIfKidsProfile: Boolean?,
    @Json(name = "interaction") val interaction: Boolean?,
    @Json(name = "secondaryNavigation") val secondaryNavigation: Boolean?,
    @Json(name = "numberedRail") val numberedRail: Boolean?,
    @Json(name = "style") val style: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "eyebrow") val eyebrow: String?,
    @Json(name = "tileMetadataArea") val tileMetadataArea: String?,
    @Json(name = "ctaSet") val ctaSet: String?,
    @Json(name = "contextMenuCtaSet") val contextMenuCtaSet: String?,
    @Json(name = "imageTemplate") val imageTemplate: String?,
)
