/*
 * Moshi model for a response with optional "genre" and "subgenre" lists of Genre.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreList(
    @Json(name = "genre")
    val genre: List<Genre>?,
    @Json(name = "subgenre")
    val subgenre: List<Genre>?,
)
