/*
 * Pairs a genre with a subgenre, and both must be non-null when read from JSON.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreDataItemDto(
    @Json(name = "genre")
    val genre: Genre,
    @Json(name = "subgenre")
    val subgenre: Genre,
)
