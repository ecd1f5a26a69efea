/*
 * Holds one required contentId string, read from and written to the JSON key contentId.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainTitleInfoFormatsHDDto(
    @Json(name = "contentId")
    val contentId: String
)
