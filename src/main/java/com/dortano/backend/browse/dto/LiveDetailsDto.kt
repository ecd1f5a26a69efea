/*
 * Live details payload in which only the refresh policy is non-null, so the generated Moshi
 * adapter rejects JSON without it while the other fields may be absent.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LiveDetailsDto(
    @Json(name = "statsType")
    val statsType: String?,
    @Json(name = "viewElements")
    val viewElements: List<LiveDetailsDataDto>?,
    @Json(name = "refreshPolicy")
    val refreshPolicy: RefreshPolicyDto,
    @Json(name = "actions")
    val actions: ActionsDto?
)
