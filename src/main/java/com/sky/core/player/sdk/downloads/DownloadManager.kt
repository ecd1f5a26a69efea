package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.DownloadItem
import kotlinx.coroutines.flow.Flow

/**
 * The SDK's download manager: the app asks it for a download, or to cancel or delete one; the
 * downloads themselves are listed by the SDK's downloads list.
 */
public interface DownloadManager {

    /**
     * The downloads being made ready for downloading, as they change; null while not yet known.
     * While the list is not empty the download service runs in the foreground.
     */
    public fun preparingDownloads(): Flow<List<DownloadItem>?>

    /** Downloads [contentId] as [options] ask; it is listed once it is handed to the downloader. */
    public fun download(contentId: String, options: DownloadOptions = DownloadOptions())

    /** Stops the download of [contentId] while it still arrives; it leaves the device. */
    public fun cancelDownload(contentId: String)

    /** Removes the download of [contentId] from the device. */
    public fun deleteDownload(contentId: String)
}

/**
 * How a download is made: its asset (the content id's when null), no video above
 * [maxVideoBitrate] (0: the best there is), and the metadata kept with it offline.
 */
public data class DownloadOptions(
    val assetId: String? = null,
    val maxVideoBitrate: Long = 0,
    val metadata: Map<String, String> = emptyMap(),
)
