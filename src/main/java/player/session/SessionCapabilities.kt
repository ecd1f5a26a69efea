/*
 * Narrows the player-wide Capabilities to a single session by combining them with that session's
 * options and item. Queries the session does not affect are forwarded straight to
 * playerCapabilities. 4K, HDR, the maximum video format, colour spaces and the video codec are
 * first limited by sessionOptions. maxVideoFormat relies on is4kCapableAndAllowed and
 * isHdrCapableAndAllowed, so UHD is only reported for the six listed asset types, when the session
 * allows UHD and the device supports 4K or HDR.
 */
package player.session

import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.common.ovp.OVP.ColorSpace.DolbyVision
import com.sky.core.player.sdk.common.ovp.OVP.ColorSpace.HDR10
import com.sky.core.player.sdk.common.ovp.OVP.ColorSpace.HLG
import com.sky.core.player.sdk.common.ovp.OVP.ColorSpace.SDR
import com.sky.core.player.sdk.common.ovp.OVP.VideoFormat
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.HardwareCapabilities

internal class SessionCapabilities(
    private var sessionOptions: SessionOptions,
    private val sessionItem: SessionItem,
    private val playerCapabilities: Capabilities
) : Capabilities {
    override val hardware: HardwareCapabilities
        get() = playerCapabilities.hardware

    /**
     * Requires both the session ceiling and the player's support; this result also decides whether
     * maxVideoFormat can start at UHD.
     */
    override fun is4kCapableAndAllowed(): Boolean =
        sessionOptions.maxVideoFormat == VideoFormat.UHD && playerCapabilities.is4kCapableAndAllowed()

    override val maxVideoFormat: VideoFormat
        get() {
            // The when has no else branch, so every PlaybackType must be listed. Event replays and
            // single live events never start at UHD.
            val starting: VideoFormat? = when (sessionItem.assetType) {
                PlaybackType.Linear, PlaybackType.VOD, PlaybackType.Download, PlaybackType.VerticalClip, PlaybackType.Preview, PlaybackType.Clip -> if (is4kCapableAndAllowed() || isHdrCapableAndAllowed()) VideoFormat.UHD else null
                PlaybackType.FullEventReplay, PlaybackType.SingleLiveEvent -> null
            }

            // The fallback caps a UHD session limit at HD and otherwise keeps the session's limit.
            // E.g. a SingleLiveEvent with session maximum UHD yields HD, and a VOD with session
            // maximum HD fails both checks above and yields HD.
            return starting ?: if (sessionOptions.maxVideoFormat == VideoFormat.UHD) VideoFormat.HD else sessionOptions.maxVideoFormat
        }

    override fun is60fpsAllowed(): Boolean =
        playerCapabilities.is60fpsAllowed()

    override fun isAudioVideoOptimizationsCapableAndAllowed(): Boolean =
        playerCapabilities.isAudioVideoOptimizationsCapableAndAllowed()

    override fun isDolbyAtmosCapableAndAllowed(): Boolean =
        playerCapabilities.isDolbyAtmosCapableAndAllowed()

    override fun isDolbyVisionCapableAndAllowed(): Boolean =
        playerCapabilities.isDolbyVisionCapableAndAllowed()

    /**
     * HDR needs three things: the session allows UHD, Dolby Vision or HDR10 appears among the
     * session colour spaces (HLG or SDR alone do not count), and the player supports HDR. Because
     * of &&, the player is only asked when the first two hold.
     */
    override fun isHdrCapableAndAllowed(): Boolean =
        if (sessionOptions.maxVideoFormat != VideoFormat.UHD) {
            false
        } else {
            sessionOptions.supportedColorSpaces.any {
                when (it) {
                    DolbyVision, HDR10 -> true
                    else -> false
                }
            } && playerCapabilities.isHdrCapableAndAllowed()
        }

    override fun isEac3CapableAndAllowed(): Boolean =
        playerCapabilities.isEac3CapableAndAllowed()

    /**
     * Maps session colour spaces to SDK values, dropping any without a mapping, then keeps only
     * those entries of the player's list. Order and duplicates therefore follow the player, e.g.
     * session {HDR10, SDR} with player [DOLBY_VISION, HDR_10, SDR] gives [HDR_10, SDR].
     */
    override val supportedColorSpaces
        get() = sessionOptions.supportedColorSpaces.mapNotNull {
            when (it) {
                DolbyVision -> SupportedColorSpace.DOLBY_VISION
                HDR10 -> SupportedColorSpace.HDR_10
                SDR -> SupportedColorSpace.SDR
                HLG -> SupportedColorSpace.HLG
                else -> null
            }
        }.toSet().let { set -> playerCapabilities.supportedColorSpaces.toMutableList().apply { this.retainAll(set) }.toList() }

    override fun isTunnelingCapableAndAllowed(): Boolean =
        playerCapabilities.isTunnelingCapableAndAllowed()

    override val supportedAudioCodecs
        get() = playerCapabilities.supportedAudioCodecs

    override val supportedSubtitleProperties
        get() = playerCapabilities.supportedSubtitleProperties

    /**
     * forceSelectH264 in the session options overrides whatever codec the player reports.
     */
    override val videoCodec
        get() = if (sessionOptions.forceSelectH264) VideoCodecType.VIDEO_H264 else playerCapabilities.videoCodec
}
