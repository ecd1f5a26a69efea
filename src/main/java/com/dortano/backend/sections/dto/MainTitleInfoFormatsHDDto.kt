/*
 * Holds an optional contentId string for the HD format, mapped by Moshi.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainTitleInfoFormatsHDDto(
    @Json(name = "contentId") val contentId: String?
)
