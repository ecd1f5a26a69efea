/*
 * Describes one rail read from JSON: the required key railId fills id, railInfo is also required,
 * and the refresh policy, actions and render hint may be null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.browse.dto.Identifiable

@JsonClass(generateAdapter = true)
data class RailDto(
    @Json(name = "railId")
    val id: String,
    @Json(name = "railInfo")
    val railInfo: Identifiable,
    @Json(name = "refreshPolicy")
    val refreshPolicy: RefreshPolicyDto?,
    @Json(name = "actions")
    val actions: ActionsDto?,
    @Json(name = "renderHint")
    val renderHint: RenderHintDto?,
)
