/*
 * Pairs a term's abbreviation with its description; both strings are nullable and stay null when
 * absent from JSON.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdvisoryTerms(
  @Json(name = "abbreviation") public val abbreviation: String?,
  @Json(name = "description") public val description: String?
)
