package app.download

import com.sky.core.player.sdk.common.downloads.DownloadItem

/**
 * Replaces the cached item if its contentId is already cached; one not cached yet is added.
 */
data class UpdateAction(val downloadItem: DownloadItem) : DownloadAction {

    override fun toString(): String = "UpdateIfExists(downloadItem=$downloadItem)"

}
