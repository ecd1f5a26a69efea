package com.sky.sps.client

import com.sky.sps.api.play.payload.OvpProtectionType
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsContainer
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.api.play.payload.SpsVCodec

/**
 * One playback profile the device supports; each becomes one capability of the play request.
 */
data class SpsDevicePlaybackCapabilities(
    val transport: SpsTransport,
    val protection: OvpProtectionType,
    val vCodec: SpsVCodec,
    val aCodec: SpsACodec,
    val container: SpsContainer,
)
