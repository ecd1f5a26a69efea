/*
 * Holds the data types and enums that describe a playback response: assets with their CDN
 * endpoints and capabilities, DRM protection, third-party tracking data, heartbeats, bookmarks,
 * sessions and ad instructions. Capabilities can be built from a manifest URL, which Transport
 * turns into a transport name by reading the file suffix. Sessions begin as Original and become
 * SSAIModified when the stream or ads URL changes, keeping a link back to an Original.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.DrmType
import java.net.MalformedURLException
import java.net.URL

class OVP {

    enum class VideoFormat(val value: String) {
        SD("SD"),
        HD("HD"),
        UHD("UHD"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * SD is first in declaration order, so no format is lower by ordinal.
             */
            val LOWEST_FORMAT: VideoFormat = SD
        }

        /**
         * Compares by declaration order, so SD < HD < UHD < UNKNOWN; UNKNOWN therefore ranks above
         * UHD, and UHD.lowerThan(UNKNOWN) is true.
         */
        fun lowerThan(other: VideoFormat) = this.ordinal < other.ordinal

        /**
         * Steps one entry back in declaration order and clamps at the first: HD gives SD, UNKNOWN
         * gives UHD, and SD stays SD.
         */
        fun nextLowerFormat() =
            VideoFormat.entries[if (ordinal - 1 >= 0) ordinal - 1 else ordinal]
    }

    /**
     * Both fields are var, so an asset's endpoints and format can be replaced after construction.
     */
    data class Asset(
        var endpoints: List<Cdn>,
        var format: Capabilities
    )

    data class Cdn(
        val url: String,
        val adsUrl: String? = null,
        val name: String,
        val priority: Int? = null,
        val original: Boolean = true
    )

    data class Capabilities(
        val transport: String,
        val protection: String = "",
        val vCodec: VideoCodec = VideoCodec.Unknown,
        val aCodec: AudioCodec = AudioCodec.Unknown,
        val container: String = "",
        val colorSpace: ColorSpace = ColorSpace.Unknown
    ) {
        companion object {
            /**
             * Only transport and protection are filled in. Codecs and colour space stay Unknown,
             * and container stays empty. Transport is stored as the enum name, for example "DASH".
             * Any IllegalArgumentException from Transport.fromManifestUrl propagates to the
             * caller.
             */
            fun fromManifestUrl(manifestUrl: String, drmType: DrmType = DrmType.None): Capabilities {
                val transport = Transport.fromManifestUrl(manifestUrl)
                return Capabilities(transport.name, drmType.name)
            }
        }
    }

    data class Protection(
        val type: DrmType,
        val assetId: String? = null,
        val licenceToken: String?,
        val userId: String?,
        val licenceAcquisitionUrl: String? = null,
        val contentReference: String? = null,
        val deviceId: String? = null,
        val expiryDate: String? = null,
    )
    data class ConvivaData(val userId: String)
    data class FriendV4Data(val token: String?)
    data class FreewheelData(
        val userId: String?,
        val contentId: String?,
        val adCompatibilityEncodingProfile: String?,
        val adCompatibilityLegacyVodSupport: Boolean?
    )
    data class ComscoreData(val userId: String, val contentId: String)
    data class ThirdParty(val comscore: ComscoreData?, val conviva: ConvivaData?, val freewheel: FreewheelData?, val friendV4: FriendV4Data?)
    data class Heartbeat(val url: String, val frequency: Int, val allowedMissed: Int)
    data class Bookmark(val positionMS: Long)

    /**
     * streamUrl and adsUrl are abstract, so callers can read the current URLs without checking
     * whether the session is Original or SSAIModified.
     */
    sealed class Session {
        abstract val streamUrl: String
        abstract val adsUrl: String?

        /**
         * Where the stream and ads URLs are unchanged from the originally requested stream.
         */
        data class Original(override val streamUrl: String, override val adsUrl: String? = null) : Session()

        /**
         * Where either the stream and/or ads URLs have been modified from the Originally requested stream
         * @param originalSession reference back to the Original Session that triggered this session.
         */
        data class SSAIModified(
            override val streamUrl: String,
            override val adsUrl: String?,
            val originalSession: Original,
            var resultCode: Int
        ) : Session()

        /**
         * Creates and returns an [SSAIModified] Session, from this [Session], if this [Session] is [Original] it makes
         * a new [SSAIModified]. Otherwise (if its already [SSAIModified]) it creates a copy of itself with update [streamUrl] and [adsUrl]
         * keeping the existing [originalSession] reference and [resultCode].
         */
        fun makeSSAIModified(streamUrl: String, adsUrl: String?) : SSAIModified = when (this) {
            is Original -> SSAIModified(streamUrl = streamUrl, adsUrl = adsUrl, originalSession = this, resultCode = 0)
            is SSAIModified -> SSAIModified(
                streamUrl = streamUrl,
                adsUrl = adsUrl,
                originalSession = originalSession,
                resultCode = resultCode
            )
        }
    }

    data class AdInstructions(
        val daiPreRollEnabled: Boolean,
        val daiMidRollEnabled: Boolean
    ) {
        companion object {
            /**
             * Pre-roll is off and mid-roll is on, so the defaults still count as DAI enabled.
             */
            val DEFAULTS = AdInstructions(
                daiPreRollEnabled = false,
                daiMidRollEnabled = true
            )

            /**
             * Lets a nullable AdInstructions fall back to DEFAULTS when it is null.
             */
            fun AdInstructions?.orDefaults(): AdInstructions =
                this ?: DEFAULTS
        }

        /**
         * Each null argument is replaced separately from DEFAULTS:
         * AdInstructions(daiPreRollEnabled = true, daiMidRollEnabled = null) yields pre-roll true
         * and mid-roll true.
         */
        constructor(
            daiPreRollEnabled: Boolean? = null,
            daiMidRollEnabled: Boolean? = null
        ) : this(
            daiPreRollEnabled = daiPreRollEnabled ?: DEFAULTS.daiPreRollEnabled,
            daiMidRollEnabled = daiMidRollEnabled ?: DEFAULTS.daiMidRollEnabled
        )

        /**
         * Computed once at construction from the two flags. It is false only when both are false.
         */
        val isDaiEnabled = daiPreRollEnabled || daiMidRollEnabled
    }

    enum class VideoCodec {
        AVCI,
        DVCPRO100,
        IMX50,
        H264,
        H265,
        WMV,
        Unknown
    }

    /**
     * A transport is a collection of technologies that can be used to send video to the player
     */
    enum class Transport(internal val extension: String) {
        DASH("mpd"),
        MP4("mp4");

        companion object {
            fun fromManifestUrl(manifestUrl: String): Transport {
                val splitPath = try {
                    URL(manifestUrl).path
                } catch (e: MalformedURLException) {
                    // Rewraps the parse failure so that malformed URLs and unknown types both
                    // surface as IllegalArgumentException.
                    throw IllegalArgumentException("Manifest URL is malformed: $manifestUrl", e)
                }.split("/")
                val lastPathElement = splitPath.last()
                return when {
                    // The check is a suffix match on the last path segment, so DASH is tested
                    // first and MP4 only when that fails.
                    lastPathElement.endsWith(DASH.extension, ignoreCase = true) -> DASH
                    lastPathElement.endsWith(MP4.extension, ignoreCase = true) -> MP4
                    else -> throw IllegalArgumentException("Attempted playback of unknown type: $lastPathElement")
                }
            }
        }
    }

    enum class AudioCodec {
        PCM,
        DolbyE,
        WMA9,
        AAC,
        Atmos,
        AC3,
        EAC3,
        Unknown
    }

    enum class ColorSpace {
        PQ,
        DisplayHDR,
        HDR10,
        HDR10Plus,
        DolbyVision,
        HLG,
        SLHDR1,
        SDR,
        Unknown
    }

    enum class NielsenTrackingType {
        DTVR,
        DCR,
        None
    }
}
