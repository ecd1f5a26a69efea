package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * What a session plays. [identifier] names the item (for matching and logs) and [assetType] picks
 * how its stream is obtained and played.
 */
sealed class SessionItem {
    abstract val identifier: String
    abstract val assetType: PlaybackType
}

/**
 * Content whose stream the OVP play server gives out: by content id (VOD, clips, previews, events)
 * or by service key (linear channels), optionally for one provider variant.
 */
data class OvpSessionItem(
    val contentId: String,
    override val assetType: PlaybackType,
    val providerVariantId: String? = null,
    val sessionData: OvpSessionData = OvpSessionData(),
) : SessionItem() {
    override val identifier: String
        get() = contentId
}

/** Request data of an OVP item that may change between attempts (the PIN the user entered). */
data class OvpSessionData(val pin: String? = null)

/** The item with its session data replaced by [transform] of the current one. */
fun OvpSessionItem.withUpdatedSessionData(transform: (OvpSessionData) -> OvpSessionData): OvpSessionItem =
    copy(sessionData = transform(sessionData))

/** A stream played straight from its manifest URLs, without asking the play server. */
data class RawSessionItem(
    val manifestUrls: List<String>,
    override val assetType: PlaybackType,
    val drmType: DrmType? = null,
    val licenseAcquisitionUrl: String? = null,
) : SessionItem() {
    override val identifier: String
        get() = manifestUrls.firstOrNull().orEmpty()
}

/** A download played from the device, with the DRM its offline licence is for. */
data class DownloadSessionItem(
    val item: DownloadItem,
    val drmType: DrmType?,
    val recordId: String? = null,
    override val assetType: PlaybackType = PlaybackType.Download,
) : SessionItem() {
    override val identifier: String
        get() = item.contentId
}
