/*
 * Describes one page: pageId is exposed as id, pageInfo and refreshPolicy are required, and
 * renderHint and actions may be null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.browse.dto.PageInfo

@JsonClass(generateAdapter = true)
data class PageDto(
    @Json(name = "pageId") val id: String,
    @Json(name = "pageInfo") val pageInfo: PageInfo,
    @Json(name = "renderHint") val renderHint: RenderHintDto?,
    @Json(name = "actions") val actions: ActionsDto?,
    @Json(name = "refreshPolicy") val refreshPolicy: RefreshPolicyDto,
)
