/*
 * Carries a schedule's start and end values and a genre filter list, all optional in JSON.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleInfoDto(
    @Json(name = "start") val start: Long?,
    @Json(name = "end") val end: Long?,
    @Json(name = "filterGenreList") val filterGenreList: List<GenreListDto>?,
)
