package app.device

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import app.display.DisplayManagerWrapper
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.util.SdkChecker
import com.sky.core.player.sdk.util.SystemPropertiesProvider

/**
 * What this device's decoders can play, read from the platform's codec list, and which colour
 * spaces its display shows ([BaseHardwareCapabilities]).
 */
class DeviceHardwareCapabilities(
    context: Context,
    displayManager: DisplayManagerWrapper = DisplayManagerWrapper(context),
    systemProperties: SystemPropertiesProvider = SystemPropertiesReflector(),
    sdkChecker: SdkChecker = DefaultSdkChecker(),
) : BaseHardwareCapabilities(context, displayManager, systemProperties, sdkChecker) {

    private val decoders: List<MediaCodecInfo> by lazy {
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.filter { !it.isEncoder }
    }

    private fun decoderFor(mimeType: String): MediaCodecInfo? =
        decoders.firstOrNull { info -> info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) } }

    private fun hasDecoder(mimeType: String) = decoderFor(mimeType) != null

    private fun hardwareDecoderFor(mimeType: String): MediaCodecInfo? =
        decoders.firstOrNull { info ->
            info.isHardware() && info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) }
        }

    private fun MediaCodecInfo.isHardware(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) !isSoftwareOnly
        else !name.startsWith("OMX.google.", ignoreCase = true) && !name.startsWith("c2.android.", ignoreCase = true)

    /** The audio codecs (RFC 6381 names, as asked of the OVP) that a decoder plays. */
    val supportedAudioFormats: Set<String>
        get() = AUDIO_CODECS.filterValues { hasDecoder(it) }.keys

    override val isHardwareH265Capable: Boolean
        get() = hardwareDecoderFor(MediaFormat.MIMETYPE_VIDEO_HEVC) != null

    /** An H.265 decoder that takes 3840x2160 frames. */
    override val isHardware4kCapable: Boolean
        get() = hardwareDecoderFor(MediaFormat.MIMETYPE_VIDEO_HEVC)
            ?.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC)
            ?.videoCapabilities
            ?.isSizeSupported(UHD_WIDTH, UHD_HEIGHT) == true

    override val isHardwareEac3Capable: Boolean
        get() = hasDecoder(MediaFormat.MIMETYPE_AUDIO_EAC3)

    override val isHardwareDolbyAtmosCapable: Boolean
        get() = hasDecoder(MediaFormat.MIMETYPE_AUDIO_EAC3_JOC)

    override val isHardwareHdrCapable: Boolean
        get() = hardwareSupportedColorSpaces.any { it.isHighDynamicRange }

    override val isHardwareDolbyVisionCapable: Boolean
        get() = hasDecoder(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION) &&
            SupportedColorSpace.DOLBY_VISION in hardwareSupportedColorSpaces

    private companion object {
        const val UHD_WIDTH = 3840
        const val UHD_HEIGHT = 2160
        val AUDIO_CODECS = linkedMapOf(
            "mp4a.40.2" to MediaFormat.MIMETYPE_AUDIO_AAC,
            "ac-3" to MediaFormat.MIMETYPE_AUDIO_AC3,
            "ec-3" to MediaFormat.MIMETYPE_AUDIO_EAC3,
        )
    }
}
