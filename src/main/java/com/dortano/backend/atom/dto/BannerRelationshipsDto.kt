/*
 * Models a banner's relationships, whose optional trailers object holds an optional list of
 * ShortFormDto entries.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BannerRelationshipsDto(
  @Json(name = "trailers") val trailers: Trailers?,
) {
  @JsonClass(generateAdapter = true)
  data class Trailers(
    @Json(name = "data") val data: List<ShortFormDto>?,
  )
}
