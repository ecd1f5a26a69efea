package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Episode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Get Episodes for the content item.
 */
public class GetSeriesEpisodesTask {
    /**
     * @param providerSeriesId Provider id of the Series under which the Episode belongs.
     * @param userContentSegments the User profile content segments
     */
    @JsonClass(generateAdapter = true)
    public data class Input(
        @Json(name = "providerSeriesId")
        public val providerSeriesId: String,
        @Json(name = "userContentSegments")
        public val userContentSegments: List<String>? = null,
    )

    /**
     * Episodes has no default, so decoding fails when the key is missing or null. An empty array
     * is accepted.
     */
    @JsonClass(generateAdapter = true)
    public data class Output(
        @Json(name = "episodes")
        public val episodes: List<Episode>,
    )
}
