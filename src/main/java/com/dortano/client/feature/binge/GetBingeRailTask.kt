/*
 * Groups two JSON shapes: Input carries a nodeId with optional segment strings, and Output carries
 * a list of ContentItem.
 */
package com.dortano.client.feature.binge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.sections.dto.ContentItem

class GetBingeRailTask {

    @JsonClass(generateAdapter = true)
    public data class Output(
        @Json(name = "items") val items: List<ContentItem>,
    )

    /**
     * userContentSegments defaults to null, so callers may leave it out.
     */
    @JsonClass(generateAdapter = true)
    public data class Input(
        @Json(name = "nodeId") val nodeId: String,
        @Json(name = "userContentSegments") val userContentSegments: List<String>? = null,
    )
}
