package stubs.device

import com.sky.core.player.sdk.common.SubtitleStyleProperty
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.HardwareCapabilities

/**
 * Plain stand-in for a device's playback capabilities, for runs without the device probing
 * (tests): an HD, H.264, SDR-only device with none of the optional features granted.
 */
class DeviceCapabilitiesStandIn : Capabilities {
    override val hardware: HardwareCapabilities = object : HardwareCapabilities {
        override val supportedAudioCodecs: List<Any?> = listOf("mp4a.40.2")
        override val hardwareSupportedColorSpaces: List<SupportedColorSpace> = listOf(SupportedColorSpace.SDR)
        override val isHardware4kCapable = false
        override val isHardwareDolbyAtmosCapable = false
        override val isHardwareDolbyVisionCapable = false
        override val isHardwareEac3Capable = false
        override val isHardwareH265Capable = false
        override val isHardwareHdrCapable = false
    }
    override val maxVideoFormat = OVP.VideoFormat.HD
    override val supportedColorSpaces: List<SupportedColorSpace> = hardware.hardwareSupportedColorSpaces
    override val supportedAudioCodecs: List<Any?> = hardware.supportedAudioCodecs
    override val supportedSubtitleProperties: List<SubtitleStyleProperty> = emptyList()
    override val videoCodec = VideoCodecType.VIDEO_H264

    override fun is4kCapableAndAllowed() = false
    override fun is60fpsAllowed() = false
    override fun isAudioVideoOptimizationsCapableAndAllowed() = false
    override fun isDolbyAtmosCapableAndAllowed() = false
    override fun isDolbyVisionCapableAndAllowed() = false
    override fun isHdrCapableAndAllowed() = false
    override fun isEac3CapableAndAllowed() = false
    override fun isTunnelingCapableAndAllowed() = false
}
