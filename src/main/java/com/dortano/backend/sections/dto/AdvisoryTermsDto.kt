/*
 * Pairs an abbreviation with its description inside an advisory; either may be null when absent.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvisoryTermsDto(
    @Json(name = "abbreviation")
    val abbreviation: String?,
    @Json(name = "description")
    val description: String?
)
