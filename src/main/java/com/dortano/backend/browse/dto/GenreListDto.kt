/*
 * Groups genres and subgenres as two optional lists of GenreDto, either of which may be absent.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GenreListDto(
  @Json(name = "genre")
  public val genre: List<GenreDto>?,
  @Json(name = "subgenre")
  public val subgenre: List<GenreDto>?,
)
