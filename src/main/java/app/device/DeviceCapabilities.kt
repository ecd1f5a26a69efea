/*
 * Decides which playback features the device may use by pairing hardware capability flags with the
 * override checker's grants for the device's build properties. The UHD-class features (4K, HDR,
 * Dolby Vision) also need H.265 and UHD output support, and maxVideoFormat follows the 4K check.
 * Every result is a getter that is evaluated again on each read, so a change in the checker's
 * answer shows up on the next access.
 */
package app.device

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.common.DeviceCapabilityType
import com.sky.core.player.sdk.common.SubtitleStyleProperty
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.HardwareCapabilities
import display.HardwareCheck

class DeviceCapabilities(
    private val buildPropProvider: BuildPropProvider,
    private val deviceCapabilityChecker: DeviceCapabilityOverrideChecker,
    val hardware2: HardwareCapabilities
) : BaseCapabilities(buildPropProvider, deviceCapabilityChecker, hardware2) {

    override fun isEac3CapableAndAllowed() =
        hardware.isHardwareEac3Capable && deviceCapabilityChecker.hasCapability(DeviceCapabilityType.EAC3, buildPropProvider)

    /**
     * The conditions short-circuit in order, so HardwareCheck.isUhdOutputSupported runs only after
     * the UHD grant and both hardware flags pass. The HDR and 4K checks below work the same way.
     */
    override fun isDolbyVisionCapableAndAllowed() =
        deviceCapabilityChecker.hasCapability(DeviceCapabilityType.UHD, buildPropProvider)
                && hardware.isHardwareDolbyVisionCapable
                && hardware.isHardwareH265Capable
                && HardwareCheck.isUhdOutputSupported(this)

    override fun isHdrCapableAndAllowed() =
        deviceCapabilityChecker.hasCapability(DeviceCapabilityType.UHD, buildPropProvider)
                && hardware.isHardwareHdrCapable
                && hardware.isHardwareH265Capable
                && HardwareCheck.isUhdOutputSupported(this)

    override fun is4kCapableAndAllowed() =
        deviceCapabilityChecker.hasCapability(DeviceCapabilityType.UHD, buildPropProvider)
                && hardware.isHardware4kCapable
                && hardware.isHardwareH265Capable
                && HardwareCheck.isUhdOutputSupported(this)

    override fun isDolbyAtmosCapableAndAllowed() =
        hardware.isHardwareDolbyAtmosCapable && deviceCapabilityChecker.hasCapability(DeviceCapabilityType.EAC3, buildPropProvider)

    /**
     * Unlike the checks above, this one and the next two rely on the override checker alone, with
     * no hardware flag.
     */
    override fun is60fpsAllowed() =
        deviceCapabilityChecker.hasCapability(DeviceCapabilityType.VIDEO_60FPS, buildPropProvider)

    override fun isTunnelingCapableAndAllowed() =
        deviceCapabilityChecker.hasCapability(DeviceCapabilityType.TUNNELING, buildPropProvider)

    override fun isAudioVideoOptimizationsCapableAndAllowed() =
        deviceCapabilityChecker.hasCapability(DeviceCapabilityType.AUDIO_VIDEO_OPTIMIZATIONS, buildPropProvider)

    /**
     * Gives UHD only when every 4K condition holds. For example, 4K hardware without H.265 falls
     * back to HD.
     */
    override val maxVideoFormat: OVP.VideoFormat
        get() = if (is4kCapableAndAllowed()) {
            OVP.VideoFormat.UHD
        } else {
            OVP.VideoFormat.HD
        }

    /**
     * Chosen from the hardware alone, with no override grant involved.
     */
    override val videoCodec get() = if (hardware.isHardwareH265Capable) {
        VideoCodecType.VIDEO_H265
    } else {
        VideoCodecType.VIDEO_H264
    }

    // "ec-3" is only listed while the EAC3 capability is granted.
    override val supportedAudioCodecs: List<Any?>
        get() = hardware.supportedAudioCodecs.filter { audioCodec ->
            deviceCapabilityChecker.hasCapability(DeviceCapabilityType.EAC3, buildPropProvider) || audioCodec != "ec-3"
        }

    /**
     * A fixed list of nine styling properties, the same on every device.
     */
    override val supportedSubtitleProperties: List<SubtitleStyleProperty>
        get() = listOf(
            SubtitleStyleProperty.TEXT_SIZE,
            SubtitleStyleProperty.TEXT_COLOR,
            SubtitleStyleProperty.BACKGROUND_COLOR,
            SubtitleStyleProperty.WINDOW_COLOR,
            SubtitleStyleProperty.FONT_FAMILY,
            SubtitleStyleProperty.FONT_STYLE,
            SubtitleStyleProperty.EDGE_TYPE,
            SubtitleStyleProperty.EDGE_COLOR,
            SubtitleStyleProperty.SOURCE,
        )
}
