package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Genre list DTO
 *
 * @property genre List of genres
 * @property subgenre List of subgenres
 */
@JsonClass(generateAdapter = true)
data class GenreListDto(
    @Json(name = "genre")
    val genre: List<GenreDto>?,
    @Json(name = "subgenre")
    val subgenre: List<GenreDto>?,
)
