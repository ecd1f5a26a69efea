/*
 * Channel advisory term read from JSON as an optional abbreviation and an optional description
 * string.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TileChannelAdvisoryTermsEntity(
    @Json(name = "abbreviation")
    val abbreviation: String?,
    @Json(name = "description")
    val description: String?,
)
