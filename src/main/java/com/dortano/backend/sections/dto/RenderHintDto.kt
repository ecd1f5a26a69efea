/*
 * Holds the optional display hints for a section as read from JSON. Every field is nullable, so a
 * key that is absent or sent as null stays null rather than taking a default. The @Json names
 * match the property names except autoPlay, which is read from "autoplay".
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenderHintDto(

    @Json(name = "orientation")
    val orientation: String?,

    @Json(name = "template")
    val template: String?,

    @Json(name = "groupTemplate")
    val groupTemplate: String?,

    @Json(name = "viewAll")
    val viewAll: Boolean?,

    @Json(name = "hideTitle")
    val hideTitle: Boolean?,

    @Json(name = "hideLogo")
    val hideLogo: Boolean?,

    @Json(name = "sort")
    val sort: Boolean?,

    @Json(name = "autoplay")
    val autoPlay: Boolean?,

    @Json(name = "showIfKidsProfile")
    val showIfKidsProfile: Boolean?,

    @Json(name = "interaction")
    val interaction: Boolean?,

    @Json(name = "secondaryNavigation")
    val secondaryNavigation: Boolean?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "eyebrow")
    val eyebrow: String?,

    @Json(name = "style")
    val style: String?,

    @Json(name = "contextMenuCtaSet")
    val contextMenuCtaSet: String?,
)
