package com.sky.core.player.sdk.downloads

import com.sky.core.player.sdk.common.downloads.DownloadItem
import kotlinx.coroutines.flow.Flow

/**
 * The SDK's download manager as its download service reads it.
 */
public interface DownloadManager {

    /**
     * The downloads being made ready for downloading, as they change; null while not yet known.
     * While the list is not empty the download service runs in the foreground.
     */
    public fun preparingDownloads(): Flow<List<DownloadItem>?>
}
