/*
 * One playback combination of transport, protection, codecs and container, which Gson reads and
 * writes under the short keys shown.
 */
package com.sky.sps.api.play.payload

import com.sky.sps.client.SpsDevicePlaybackCapabilities
import com.google.gson.annotations.SerializedName

data class SpsDeviceCapability(
    @SerializedName("transport") val transport: SpsTransport,
    @SerializedName("protection") val protection: OvpProtectionType,
    @SerializedName("vcodec") val vCodec: SpsVCodec,
    @SerializedName("acodec") val aCodec: SpsACodec,
    @SerializedName("container") val container: SpsContainer
) {
    /**
     * Builds the same combination from a playback profile by copying its five matching fields in
     * order.
     */
    constructor(playbackProfile: SpsDevicePlaybackCapabilities) : this(
        playbackProfile.transport,
        playbackProfile.protection,
        playbackProfile.vCodec,
        playbackProfile.aCodec,
        playbackProfile.container
    )
}
