/*
 * Holds the JSON request and response shapes for fetching one SingleLiveEvent: Input names a node
 * and optional segments, and Output wraps the returned event.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.SingleLiveEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

public class GetSingleLiveEventTask {
    /**
     * Because userContentSegments defaults to null, incoming JSON may omit that key.
     */
    @JsonClass(generateAdapter = true)
    public data class Input(
        @Json(name = "nodeId") public val nodeId: String,
        @Json(name = "userContentSegments") public val userContentSegments: List<String>? = null
    )

    @JsonClass(generateAdapter = true)
    public data class Output(@Json(name = "singleLiveEvent") public val singleLiveEvent: SingleLiveEvent)
}
