/*
 * Pairs node type names with a count; both keys must be present and non-null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildTypeDto(
    @Json(name = "nodeTypes") val nodeTypes: List<String>,
    @Json(name = "count") val count: Int,
)
