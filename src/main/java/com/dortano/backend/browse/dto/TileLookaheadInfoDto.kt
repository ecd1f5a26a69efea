/*
 * Optional details of a lookahead tile. Every field is nullable, so a missing or null key simply
 * leaves that field null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TileLookaheadInfoDto(
    @Json(name = "title") val title: String?,
    @Json(name = "genreList") val genreList: List<GenreListDto>?,
    @Json(name = "eventStage") val eventStage: String?,
    @Json(name = "displayStartTime") val displayStartTime: Long?
)
