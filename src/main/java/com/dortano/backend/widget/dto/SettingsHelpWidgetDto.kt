/*
 * Models a settings help widget payload for Moshi: optional help article items plus an optional
 * Help wrapper, whose list of the same Item type is required. @JsonClass marks each class for a
 * Moshi adapter.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsHelpWidgetDto(
    @Json(name = "helpArticles") val helpArticles: List<Item>?,
    @Json(name = "help") val help: Help?
) {

    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "title") val title: String?,
        @Json(name = "description") val description: String?
    )

    @JsonClass(generateAdapter = true)
    data class Help(
        @Json(name = "list") val list: List<Item>
    )
}
