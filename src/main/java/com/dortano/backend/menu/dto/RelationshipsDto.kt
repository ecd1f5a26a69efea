/*
 * Carries the nullable items and images values, read from and written to JSON keys of the same
 * names.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RelationshipsDto(
    @Json(name = "items") val items: ItemsDto?,
    @Json(name = "images") val images: ImagesDto?
)
