/*
 * Tag entry read from JSON, in which both value and primary may be null or absent.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlacementTagJsonEntity(
    @Json(name = "value")
    val value: String?,
    @Json(name = "primary")
    val primary: Boolean?,
)
