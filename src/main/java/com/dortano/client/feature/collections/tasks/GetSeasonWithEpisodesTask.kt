/*
 * Declares the request and response shapes of a season lookup: a season UUID with optional content
 * segments goes in, and one Season comes out.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Season
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetSeasonWithEpisodesTask {

    /**
     * userContentSegments defaults to null, so the JSON may omit it.
     */
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "seasonUuid") val seasonUuid: String,
        @Json(name = "userContentSegments") val userContentSegments: List<String>? = null
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "season") val season: Season
    )
}
