/*
 * Wraps a tile refresh reply: required tile data plus an optional list of errors.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RefreshTileResponse(
    @param:Json(name = "data")
    val data: RefreshTileData,
    @param:Json(name = "errors")
    val errors: List<ErrorDto>?,
)
