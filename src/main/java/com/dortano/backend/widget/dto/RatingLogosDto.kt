/*
 * Carries five rating logo icon URL strings; each is non-null and takes its declared default when
 * its key is missing from the JSON.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingLogosDto(
	@Json(name = "ratingLowIconUrl") val ratingLowIconUrl: String = "",
	@Json(name = "ratingHighIconUrl") val ratingHighIconUrl: String = "",
	@Json(name = "ratingCertifiedFreshIconUrl") val ratingCertifiedFreshIconUrl: String = "",
	@Json(name = "fanRatingLowIconUrl") val fanRatingLowIconUrl: String = "",
	@Json(name = "fanRatingHighIconUrl") val fanRatingHighIconUrl: String = ""
)
