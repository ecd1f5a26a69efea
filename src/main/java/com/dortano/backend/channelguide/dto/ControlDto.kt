/*
 * Holds three required Int values, size, page and total, which Moshi maps to JSON keys of the same
 * names.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlDto(
    @Json(name = "size")
    val size: Int,
    @Json(name = "page")
    val page: Int,
    @Json(name = "total")
    val total: Int
)
