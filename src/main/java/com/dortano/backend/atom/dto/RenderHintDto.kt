/*
 * Holds twelve optional hint values, each a nullable string read from the JSON key in its @Json
 * annotation, so any of them may be absent.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use RenderHintDtoJsonAdapter. Note that the JSON key autoplay
 * differs in case from the property autoPlay.
 */
@JsonClass(generateAdapter = true)
data class RenderHintDto(
    @Json(name = "autoplay")
    val autoPlay: String?,
    @Json(name = "groupTemplate")
    val groupTemplate: String?,
    @Json(name = "hideLogo")
    val hideLogo: String?,
    @Json(name = "hideTitle")
    val hideTitle: String?,
    @Json(name = "interaction")
    val interaction: String?,
    @Json(name = "orientation")
    val orientation: String?,
    @Json(name = "secondaryNavigation")
    val secondaryNavigation: String?,
    @Json(name = "showIfKidsProfile")
    val showIfKidsProfile: String?,
    @Json(name = "sort")
    val sort: String?,
    @Json(name = "style")
    val style: String?,
    @Json(name = "template")
    val template: String?,
    @Json(name = "viewAll")
    val viewAll: String?,
)
