/*
 * Holds an abbreviation and its description from one JSON object, both nullable.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvisoryTermsDto(
    @Json(name = "abbreviation") val abbreviation: String?,
    @Json(name = "description") val description: String?,
)
