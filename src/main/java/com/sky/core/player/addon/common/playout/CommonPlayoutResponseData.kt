/*
 * Models the playout response that the player works from. It holds the session URLs, the DRM
 * details, the CDN endpoints with their stream format, the heartbeat and bookmark data,
 * per-provider analytics data and ad instructions. Fields declared var (playbackType, session,
 * protection, asset, heartbeat, thirdPartyData, bookmark) can be replaced after construction,
 * while the rest are fixed. The Session type can be rewritten into an SSAI-modified form that
 * always keeps a link back to the first Original session.
 */
package com.sky.core.player.addon.common.playout

import com.sky.sps.api.common.payload.StreamVariable

/**
 * Optional fields default to null, false, UNKNOWN or VariantResolution.Default, so a caller only
 * has to pass the first eight arguments.
 */
data class CommonPlayoutResponseData(
    var playbackType: CommonPlaybackType,
    var session: Session,
    var protection: Protection?,
    var asset: Asset?,
    val videoFormat: VideoFormat = VideoFormat.UNKNOWN,

    var heartbeat: Heartbeat?,
    var thirdPartyData: ThirdParty?,
    var bookmark: Bookmark?,

    val durationMs: Long? = null,
    val rating: String? = null,
    val contentId: String? = null,
    val serviceKey: String? = null,
    val metadataToken: String? = null,
    val prePlayoutId: String? = null,
    val containsMandatoryPinEvents: Boolean = false,
    val airPlaySupported: Boolean = false,
    val adInstructions: AdInstructions? = null,
    val nielsenTrackingType: NielsenTrackingType? = null,
    val isDvrWindowSupported: Boolean? = null,
    val streamVariables: List<StreamVariable>? = null,
    val variantResolution: VariantResolution = VariantResolution.Default,
    val schedule: List<Schedule>? = null,
) {
    /**
     * UNKNOWN is the default for videoFormat when the response does not set it.
     */
    enum class VideoFormat {
        SD,
        HD,
        UHD,
        UNKNOWN
    }

    enum class AudioCodec {
        PCM,
        DolbyE,
        WMA9,
        AAC,
        Atmos,
        AC3,
        EAC3,
        Unknown;
    }

    enum class VideoCodec {
        AVCI,
        DVCPRO100,
        IMX50,
        H264,
        H265,
        WMV,
        Unknown;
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
        Unknown;
    }

    /*
    Session Data
     */

    sealed class Session {

        /**
         * Only adsUrl may be null, in both subclasses; every session must carry a streamUrl.
         */
        abstract val adsUrl: String?
        abstract val streamUrl: String

        data class Original(
            override val streamUrl: String,
            override val adsUrl: String?,
        ) : Session()

        /**
         * resultCode is a var, so it can change on an existing instance without building a new
         * session.
         */
        data class SSAIModified(
            override val streamUrl: String,
            override val adsUrl: String?,
            val originalSession: Original,
            var resultCode: Int
        ) : Session()

        /**
         * Repeated rewrites never nest. From Original(a) the result is SSAIModified(b,
         * originalSession = a, resultCode 0). Rewriting that again gives SSAIModified(c,
         * originalSession = a), and the earlier resultCode is carried forward.
         */
        fun makeSSAIModified(streamUrl: String, adsUrl: String?) = when (this) {
            is Original ->  SSAIModified(streamUrl, adsUrl, this, 0)
            is SSAIModified -> SSAIModified(streamUrl, adsUrl, this.originalSession, this.resultCode)
        }
    }


    data class Asset(
        var endpoints: List<Cdn>,
        var format: Capabilities,
    )

    /**
     * Only the DRM type is required; every other licence field is nullable.
     */
    data class Protection(
        val type: CommonDrmType,
        val assetId: String?,
        val licenceToken: String?,
        val userId: String?,
        val licenceAcquisitionUrl: String?,
        val deviceId: String?,
        val contentReference: String?
    )

    /**
     * colorSpace falls back to Unknown when not supplied.
     */
    data class Capabilities(
        val transport: String,
        val protection: String,
        val vCodec: VideoCodec,
        val aCodec: AudioCodec,
        val container: String,
        val colorSpace: ColorSpace = ColorSpace.Unknown,
    )

    data class Heartbeat(
        val url: String,
        val frequency: Int,
        val allowedMissed: Int
    )

    data class Bookmark(
        val positionMS: Long,
    )

    /*
    Cdn entity
     */
    data class Cdn(
        val url: String,
        val adsUrl: String?,
        val name: String,
        val priority: Int?,
        val original: Boolean = true,
    )

    /**
     * Each analytics provider is nullable on its own, so any subset can be present.
     */
    data class ThirdParty(
        val comscore: ComscoreData?,
        val conviva: ConvivaData?,
        val friend: FriendData?,
        val freewheel: FreewheelData?,
    )


    data class AdInstructions(
        val daiPreRollEnabled: Boolean,
        val daiMidRollEnabled: Boolean
    ) {
        /**
         * This is computed once in the class body, so it is not part of equals or hashCode. copy()
         * recomputes it. For example, (false, true) gives true.
         */
        val isDaiEnabled: Boolean = daiPreRollEnabled || daiMidRollEnabled

        // Missing values fall back to the defaults
        constructor(
            daiPreRollEnabled: Boolean? = null,
            daiMidRollEnabled: Boolean? = null
        ) : this(
            daiPreRollEnabled ?: DEFAULTS.daiPreRollEnabled,
            daiMidRollEnabled ?: DEFAULTS.daiMidRollEnabled
        )

        companion object {
            // The non-null Boolean arguments select the primary constructor. An AdInstructions()
            // call with no arguments builds an equal value (pre-roll off, mid-roll on).
            private val DEFAULTS = AdInstructions(false, true)
            fun getDEFAULTS() = DEFAULTS

            // A null argument yields the shared DEFAULTS instance (pre-roll off, mid-roll on). A
            // non-null one is returned unchanged.
            fun orDefaults(adInstructions: AdInstructions?) = adInstructions.takeIf { it != null } ?: getDEFAULTS()
        }
    }

    /**
     * None is an explicit value, separate from a null nielsenTrackingType on the response.
     */
    enum class NielsenTrackingType {
        DTVR, DCR, None
    }

    data class ComscoreData(
        val userId: String,
        val contentId: String
    )

    data class FreewheelData(
        val userId: String?,
        val contentId: String?,
        val adCompatibilityEncodingProfile: String?,
        val adCompatibilityLegacyVodSupport: Boolean?
    )

    data class FriendData(
        val token: String?,
    )

    data class ConvivaData(
        val userId: String,
    )
}
