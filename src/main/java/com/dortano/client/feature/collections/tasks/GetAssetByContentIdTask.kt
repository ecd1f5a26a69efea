package com.dortano.client.feature.collections.tasks

import content.Asset
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetAssetByContentIdTask {
    /**
     * userContentSegments may be absent or null; both give a null list.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "contentId") val contentId: String,
        @Json(name = "userContentSegments") val userContentSegments: List<String>? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Output(@Json(name = "asset") val asset: Asset)
}
