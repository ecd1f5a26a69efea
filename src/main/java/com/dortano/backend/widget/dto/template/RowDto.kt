package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One row of a sectioned template widget; each side is empty when absent and refuses null.
 */
@JsonClass(generateAdapter = true)
data class RowDto(
    @Json(name = "left") val left: List<RowElementDto> = emptyList(),
    @Json(name = "center") val center: List<RowElementDto> = emptyList(),
    @Json(name = "right") val right: List<RowElementDto> = emptyList(),
)
