/*
 * Holds thirteen optional fields, each mapped to the JSON key of the same name. Every property is
 * nullable, so any key may be absent or null. @JsonClass requests a generated Moshi adapter, and
 * AttributesDtoJsonAdapter follows that form.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributesDto(
    @Json(name = "alias") val alias: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "displayOption") val displayOption: String?,
    @Json(name = "sectionNavigation") val sectionNavigation: String?,
    @Json(name = "defaultChildFlag") val defaultChildFlag: Boolean?,
    @Json(name = "uri") val uri: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "widgetDescription") val widgetDescription: String?,
    @Json(name = "widgetName") val widgetName: String?,
    @Json(name = "defaultChildId") val defaultChildId: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "uid") val uid: String?,
    @Json(name = "renderHint") val renderHint: RenderHintDto?
)
