/*
 * Holds the optional HD entry of a formats object for Moshi to read and write.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainTitleInfoFormatsDto(
    @Json(name = "HD") val hd: MainTitleInfoFormatsHDDto?
)
