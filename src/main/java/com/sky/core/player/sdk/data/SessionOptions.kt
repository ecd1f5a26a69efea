package com.sky.core.player.sdk.data

import app.listener.QualityCap
import app.subtitle.SubtitleAppearance
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.common.DVRWindowMode
import com.sky.core.player.sdk.common.ovp.OVP

/**
 * How a session starts and plays: where it starts (null: from the bookmark or the beginning),
 * whether it plays at once, the live seek window, stream-variant support, the bookmark rules, and
 * the experiment headers the playout request carries, and the most the stream may be asked for
 * (format, colour spaces, H.264 forced), the most video quality the app allows ([maxQuality]) and the
 * bitrate limit on cellular networks ([mobileNetworkThrottleBitrate], bits per second), and how
 * subtitles look once enabled ([subtitleAppearance]; null: the player's default).
 */
data class SessionOptions(
    val startPositionInMilliseconds: Long? = null,
    val autoPlay: Boolean = true,
    val dvrWindowMode: DVRWindowMode = DVRWindowMode.DEFAULT,
    val variantCapable: Boolean? = null,
    val bookmarkRules: BookmarkRules = BookmarkRules(),
    val experimentation: Experimentation? = null,
    val maxVideoFormat: OVP.VideoFormat = OVP.VideoFormat.HD,
    val supportedColorSpaces: List<OVP.ColorSpace?> = listOf(OVP.ColorSpace.SDR),
    val forceSelectH264: Boolean = false,
    val maxQuality: QualityCap? = null,
    val mobileNetworkThrottleBitrate: Int? = null,
    val subtitleAppearance: SubtitleAppearance? = null,
) {
    /** Whether the device can play stream variants; null when the app has not said. */
    fun isVariantCapable(): Boolean? = variantCapable
}

/** Headers that put a session's requests into the app's running experiments. */
data class Experimentation(val headers: Map<String, String> = emptyMap())

/**
 * Whether a session reads the stored bookmark to start from.
 */
data class BookmarkRules(
    val readBookmark: Boolean = true,
)

/**
 * What the app tells about a session beyond the item: free-form analytics properties, the user and
 * the asset (both handed on to the add-ons).
 */
data class SessionMetadata(
    val analyticsCustomProperties: Map<String, Any?>? = null,
    val userMetadata: UserMetadata? = null,
    val assetMetadata: AssetMetadata? = null,
)
