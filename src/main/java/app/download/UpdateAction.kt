package app.download

import com.sky.core.player.sdk.common.downloads.DownloadItem

/**
 * Replaces the cached item only if its contentId is already cached; never adds.
 */
data class UpdateAction(val downloadItem: DownloadItem) : DownloadAction {

    override fun toString(): String = "UpdateIfExists(downloadItem=$downloadItem)"

}
