/*
 * Holds two required strings, iconText and iconImage, each read from a same-named JSON key.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListWidgetItemDto(
    @param:Json(name = "iconText")
    val iconText: String,
    @param:Json(name = "iconImage")
    val iconImage: String
)
