/*
 * Wraps the optional HD format entry, read from the JSON key "HD".
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MainTitleInfoFormatsDto(
  @Json(name = "HD")
  public val hd: MainTitleInfoFormatsHDDto?,
)
