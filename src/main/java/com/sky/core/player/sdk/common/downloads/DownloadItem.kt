package com.sky.core.player.sdk.common.downloads

import com.sky.core.player.sdk.common.ovp.OVP
import java.util.Date

/**
 * One download as the SDK keeps it: the OVP transaction it belongs to, where its stream comes
 * from, which content and asset it is, how far it got, and the metadata stored with it offline
 * (such as the licence URL); with, once known, its offline licence's validity and its bookmark.
 */
data class DownloadItem(
    val transactionId: String,
    val url: String,
    val contentId: String,
    val assetId: String,
    val state: DownloadState,
    val transport: OVP.Transport,
    val metadata: Map<String, String>? = null,
    val licenseInformation: DownloadLicenseInformation? = null,
    val bookmark: Bookmark? = null,
) {
    /** The metadata stored with the download, or null when none was. */
    fun offlineMetadata(): Map<String, String>? = metadata
}

/** Where a download was left ([position], as the offline table keeps it) and when ([timestamp], epoch millis). */
data class Bookmark(val position: Int, val timestamp: Long)

/**
 * A download's offline licence as the app sees it: when its playback window opened (null: not yet
 * played) and when it runs out (null: it does not), and the metadata the licence was stored with.
 */
data class DownloadLicenseInformation(
    val firstPlaybackTime: Date? = null,
    val expiryDate: Date? = null,
    val offlineMetaData: Map<String, String>? = null,
) {
    /** Whether the licence still lets the download play: it has not run out yet. */
    fun isValid(): Boolean = expiryDate?.after(Date()) ?: true
}

/** Whether a download in this state is still to finish (queued, being made ready, downloading or paused). */
fun DownloadState.isInProgress(): Boolean = when (this) {
    DownloadState.Queued, DownloadState.Initialising, DownloadState.Downloading,
    DownloadState.DownloadInProgress, DownloadState.Paused -> true
    else -> false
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
