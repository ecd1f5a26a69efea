/*
 * Carries an HTML widget's accessibility text and content, both nullable, with a Moshi-generated
 * JSON adapter.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtmlWidgetDto(
    @Json(name = "accessibility")
    val accessibility: String?,
    @Json(name = "content")
    val content: String?
)
