/*
 * Describes the JSON body for editing playback settings: a map of Link values keyed by string,
 * plus a playout object whose three Boolean flags are each nullable and default to null, so any of
 * them may be omitted.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class EditPlaybackSettingsV2Task {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "links")
        val links: Map<String, Link>,
        @Json(name = "playout")
        val playout: VideoPlaybackSettings,
    ) {

        @JsonClass(generateAdapter = true)
        data class VideoPlaybackSettings(
            @Json(name = "vodChannelStartTitleAtBeginning")
            val vodChannelStartTitleAtBeginning: Boolean? = null,
            @Json(name = "autoplay")
            val autoplay: Boolean? = null,
            @Json(name = "disableBingeAutoplay")
            val disableBingeAutoplay: Boolean? = null,
        )
    }
}
