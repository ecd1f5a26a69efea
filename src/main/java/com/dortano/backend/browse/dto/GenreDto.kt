/*
 * Holds one genre entry read from JSON. Every field is nullable, so any key the server omits
 * simply becomes null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GenreDto(
  @Json(name = "id")
  public val id: String?,
  @Json(name = "title")
  public val title: String?,
  @Json(name = "code")
  public val code: String?,
  @Json(name = "primary")
  public val primary: Boolean?,
)
