package com.sky.core.player.sdk.common.downloads

import com.sky.core.player.sdk.common.ovp.OVP

/**
 * One download as the SDK keeps it: the OVP transaction it belongs to, where its stream comes
 * from, which content and asset it is, how far it got, and the metadata stored with it offline
 * (such as the licence URL).
 */
data class DownloadItem(
    val transactionId: String,
    val url: String,
    val contentId: String,
    val assetId: String,
    val state: DownloadState,
    val transport: OVP.Transport,
    val metadata: Map<String, String>? = null,
) {
    /** The metadata stored with the download, or null when none was. */
    fun offlineMetadata(): Map<String, String>? = metadata
}

/** Where a download stands, from queued to downloaded, and its ways out. */
enum class DownloadState {
    Queued,
    Initialising,
    Downloading,
    DownloadInProgress,
    Paused,
    Downloaded,
    Expired,
    PendingCancellation,
    PendingDelete,
    Deleted,
}
