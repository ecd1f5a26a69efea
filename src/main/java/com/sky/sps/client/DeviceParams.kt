/*
 * Device playback capabilities, defaulting to H.264, HD, HDCP off and an SDR-only colour space
 * list.
 */
package com.sky.sps.client

import com.sky.sps.api.play.payload.SpsColorSpace
import com.sky.sps.api.play.payload.SpsMaxVideoFormat
import com.sky.sps.api.play.payload.SpsVCodec

/**
 * Every field is a var, so an instance can still change after being handed on.
 */
data class DeviceParams(
        var hdcpEnabled: Boolean = false,
        var videoCodec: SpsVCodec = SpsVCodec.H264,
        var maxVideoFormat: SpsMaxVideoFormat = SpsMaxVideoFormat.HD,
        var colorSpace: List<SpsColorSpace> = listOf(SpsColorSpace.SDR)
)
