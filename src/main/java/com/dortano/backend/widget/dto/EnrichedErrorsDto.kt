/*
 * Models an errors payload: a map keyed by string that leads to maps of lists of EnrichedError,
 * each holding an optional content type, key, title, subtitle, image and more-info slug or link.
 * Every property has a default, so a missing key yields an empty map or null.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrichedErrorsDto(
    @Json(name = "errors") val errors: Map<String, Map<String, List<EnrichedError>>> = emptyMap()
) {
    @JsonClass(generateAdapter = true)
    data class EnrichedError(
        @Json(name = "content") val content: ContentType? = null,
        @Json(name = "errorKey") val errorKey: String? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "subtitle") val subtitle: String? = null,
        @Json(name = "image") val image: String? = null,
        @Json(name = "moreInfoSlug") val moreInfoSlug: String? = null,
        @Json(name = "moreInfoLink") val moreInfoLink: String? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class ContentType(
            @Json(name = "type") val type: String? = null
        )
    }
}
