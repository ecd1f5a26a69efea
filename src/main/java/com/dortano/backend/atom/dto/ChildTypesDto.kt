/*
 * Groups five optional ChildTypeDto entries by kind; the snake_case key free_episodes maps to the
 * property freeEpisodes.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildTypesDto(
    @Json(name = "images") val images: ChildTypeDto?,
    @Json(name = "shortforms") val shortforms: ChildTypeDto?,
    @Json(name = "trailers") val trailers: ChildTypeDto?,
    @Json(name = "items") val items: ChildTypeDto?,
    @Json(name = "free_episodes") val freeEpisodes: ChildTypeDto?,
)
