/*
 * Holds legal text from the JSON key "content"; the value is required.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegalInfoDto(
    @Json(name = "content")
    val content: String
)
