/*
 * Holds an optional image and optional text, read from keys image and text.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FactsDto(
    @Json(name = "image")
    val image: ImageDto?,
    @Json(name = "text")
    val text: String?
)
