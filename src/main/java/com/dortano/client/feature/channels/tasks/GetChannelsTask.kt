package com.dortano.client.feature.channels.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A task used to fetch channels content.
 */
public class GetChannelsTask {

    /**
     * Input data for [GetChannelsTask].
     */
    @JsonClass(generateAdapter = true)
    public data class Input(
        @Json(name = "startTime")
        public val startTime: Instant?,
        @Json(name = "channelSection")
        public val channelSection: String? = null,
        @Json(name = "contentSegments")
        public val contentSegments: List<String> = emptyList(),
        @Json(name = "discoveryContentSegments")
        public val discoveryContentSegments: List<String>? = null
    )
}
