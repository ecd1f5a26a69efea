/*
 * Declares the JSON shape of the channels response: a channel list plus nested Control, optional
 * Refresh and Jitter objects. Each nested class has its own adapter annotation, so Moshi can
 * supply its adapter to the outer one.
 */
package com.dortano.client.feature.channels.tasks

import com.dortano.client.feature.channels.models.Channel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetChannelsResponse(
    @Json(name = "channels")
    val channels: List<Channel>,
    @Json(name = "control")
    val control: Control,
    @Json(name = "refresh")
    val refresh: Refresh?,
    @Json(name = "jitterInSeconds")
    val jitterInSeconds: Jitter
) {

    @JsonClass(generateAdapter = true)
    data class Control(
        @Json(name = "size")
        val size: Int,
        @Json(name = "page")
        val page: Int,
        @Json(name = "total")
        val total: Int)

    @JsonClass(generateAdapter = true)
    data class Refresh(
        @Json(name = "nextRefreshSeconds")
        val nextRefreshSeconds: Int,
        @Json(name = "href")
        val href: String)

    /**
     * Read from the JSON key "jitterInSeconds", not from a key named after this class.
     */
    @JsonClass(generateAdapter = true)
    data class Jitter(
        @Json(name = "min")
        val min: Int,
        @Json(name = "max")
        val max: Int)
}
