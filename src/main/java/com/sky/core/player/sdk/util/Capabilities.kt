package com.sky.core.player.sdk.util

import com.sky.core.player.sdk.common.SubtitleStyleProperty
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP

/**
 * What this device may play: each feature is both capable (the hardware can) and allowed (the
 * device's grants permit it). A session narrows the device's capabilities by its options.
 */
interface Capabilities {
    val hardware: HardwareCapabilities

    val maxVideoFormat: OVP.VideoFormat

    val supportedColorSpaces: List<SupportedColorSpace>

    val supportedAudioCodecs: List<Any?>

    val supportedSubtitleProperties: List<SubtitleStyleProperty>

    val videoCodec: VideoCodecType

    fun is4kCapableAndAllowed(): Boolean

    fun is60fpsAllowed(): Boolean

    fun isAudioVideoOptimizationsCapableAndAllowed(): Boolean

    fun isDolbyAtmosCapableAndAllowed(): Boolean

    fun isDolbyVisionCapableAndAllowed(): Boolean

    fun isHdrCapableAndAllowed(): Boolean

    fun isEac3CapableAndAllowed(): Boolean

    fun isTunnelingCapableAndAllowed(): Boolean
}

/** What the device's decoders and display can do, before any grant is applied. */
interface HardwareCapabilities {
    val supportedAudioCodecs: List<Any?>

    val hardwareSupportedColorSpaces: List<SupportedColorSpace>

    val isHardware4kCapable: Boolean

    val isHardwareDolbyAtmosCapable: Boolean

    val isHardwareDolbyVisionCapable: Boolean

    val isHardwareEac3Capable: Boolean

    val isHardwareH265Capable: Boolean

    val isHardwareHdrCapable: Boolean
}
