/*
 * Holds a short form's two optional relationship groups, trailers and parent short forms, either
 * of which may be null.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ShortFormRelationshipsDto(
    @Json(name = "trailers") val trailers: ShortFormRelationshipsTrailers?,
    @Json(name = "parents_shortforms") val parentsShortforms: ShortFormRelationshipsParentShortform?
)
