package app.download.ovp

import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.ovpService.OVPService

/**
 * The OVP's side of downloads: a download's transaction finalised once it is downloaded,
 * cancelled while it downloads, or deleted after, through the SDK's [ovpService].
 */
class OvpDownloads(private val ovpService: OVPService) {

    suspend fun finaliseDownload(item: DownloadItem): Result<Unit> =
        runOvpDownload("finalise", ovpService, OvpActionFunction(item, 0), item.contentId)

    suspend fun cancelDownload(item: DownloadItem): Result<Unit> =
        runOvpDownload("cancel", ovpService, OvpActionFunction(item, 1), item.contentId)

    suspend fun deleteDownload(item: DownloadItem): Result<Unit> =
        runOvpDownload("delete", ovpService, OvpActionFunction(item, 2), item.contentId)
}
