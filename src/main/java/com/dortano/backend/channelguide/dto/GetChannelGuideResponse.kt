/*
 * Holds a decoded channel guide response: channel, section and link lists and control and jitter
 * objects, all required, plus an optional render hint that may be null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetChannelGuideResponse(
    @Json(name = "channels") val channels: List<ChannelDto>,
    @Json(name = "sections") val sections: List<SectionDto>,
    @Json(name = "control") val control: ControlDto,
    @Json(name = "links") val links: List<LinkDto>,
    @Json(name = "jitterInSeconds") val jitterInSeconds: JitterDto,
    @Json(name = "renderHint") val renderHint: RenderHintCtaFilterDto?,
)
