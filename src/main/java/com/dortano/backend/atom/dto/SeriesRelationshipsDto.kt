/*
 * Models an object of eight optional related-content lists. Each snake_case JSON key, such as
 * first_ep, is mapped by @Json to a camelCase property. Each property wraps an object whose only
 * field, data, is a list. Every level is nullable, so a missing key or a missing data list becomes
 * null rather than an error.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.atom.dto.RecDto

@JsonClass(generateAdapter = true)
internal data class SeriesRelationshipsDto(
  @param:Json(name = "collections") val collections: Collections?,
  @param:Json(name = "campaigns") val campaigns: Campaigns?,
  @param:Json(name = "items") val items: Items?,
  @param:Json(name = "free_episodes") val freeEpisodes: FreeEpisodes?,
  @param:Json(name = "next_items") val nextItems: NextItems?,
  @param:Json(name = "first_ep") val firstEpisode: FirstEpisode?,
  @param:Json(name = "trailers") val trailers: Trailers?,
  @param:Json(name = "recs") val recs: Recs?,
) {
  @JsonClass(generateAdapter = true)
  data class Collections(
    @param:Json(name = "data") val data: List<GroupDto>?,
  )

  @JsonClass(generateAdapter = true)
  data class Campaigns(
    @param:Json(name = "data") val data: List<SponsorDto>?,
  )

  /**
   * Items and NextItems both hold SeasonDto lists, as FreeEpisodes and FirstEpisode both hold
   * EpisodeDto lists, yet each key keeps its own wrapper type and so gets its own adapter.
   */
  @JsonClass(generateAdapter = true)
  data class Items(
    @param:Json(name = "data") val data: List<SeasonDto>?,
  )

  @JsonClass(generateAdapter = true)
  data class FreeEpisodes(
    @param:Json(name = "data") val data: List<EpisodeDto>?,
  )

  @JsonClass(generateAdapter = true)
  data class NextItems(
    @param:Json(name = "data") val data: List<SeasonDto>?,
  )

  @JsonClass(generateAdapter = true)
  data class FirstEpisode(
    @param:Json(name = "data") val data: List<EpisodeDto>?,
  )

  @JsonClass(generateAdapter = true)
  data class Trailers(
    @param:Json(name = "data") val data: List<ShortFormDto>?,
  )

  @JsonClass(generateAdapter = true)
  data class Recs(
    @param:Json(name = "data") val data: List<RecDto>?,
  )
}
