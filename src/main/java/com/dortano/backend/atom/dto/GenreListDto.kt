/*
 * Holds optional string lists of genres and subgenres, and either list may be null or absent.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreListDto(
    @Json(name = "genre")
    val genre: List<String>?,
    @Json(name = "subgenre")
    val subgenre: List<String>?
)
