package com.sky.sps.api.play.payload

import com.sky.sps.client.SpsDevicePlaybackCapabilities
import s6.c_2

data class SpsDeviceCapability(
    @c_2("transport") val transport: SpsTransport,
    @c_2("protection") val protection: OvpProtectionType,
    @c_2("vcodec") val vCodec: SpsVCodec,
    @c_2("acodec") val aCodec: SpsACodec,
    @c_2("container") val container: SpsContainer
) {
    /**
     * Builds a capability field for field from a playback profile, with nothing changed or
     * defaulted.
     */
    constructor(playbackProfile: SpsDevicePlaybackCapabilities) : this(
        playbackProfile.transport,
        playbackProfile.protection,
        playbackProfile.vCodec,
        playbackProfile.aCodec,
        playbackProfile.container
    )
}
