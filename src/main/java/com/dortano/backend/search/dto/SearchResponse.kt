/*
 * Models the JSON body of a search reply as three nested records: a top-level object holding data,
 * which holds search, which carries the paging counts, the result list and an optional render
 * hint.
 */
package com.dortano.backend.search.dto

import com.dortano.backend.sections.dto.RenderHintDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.RecommendationDto

@JsonClass(generateAdapter = true)
data class SearchResponse(
    @Json(name = "data") val data: Data,
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "search") val search: Search,
    ) {
        @JsonClass(generateAdapter = true)
        data class Search(
            @Json(name = "pageSize") val pageSize: Int,
            @Json(name = "totalCount") val totalCount: Int,
            @Json(name = "results") val results: List<RecommendationDto>,
            @Json(name = "renderHint") val renderHint: RenderHintDto?,
        )
    }
}
