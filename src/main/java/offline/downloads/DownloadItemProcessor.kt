package offline.downloads

import app.download.DownloadCache
import app.download.DownloadManager
import app.download.DownloadsManager
import app.download.PreparingDownloads
import app.download.ReadLockedInvoke
import app.download.ovp.OvpDownloads
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.isInProgress
import com.sky.core.player.sdk.db.OfflineState
import kotlinx.coroutines.withContext

internal class DownloadItemProcessor(
    internal val dataSource: DownloadCache,
    internal val offlineStateStore: PreparingDownloads,
    private val stateUpdater: DownloadManager,
    internal val eventSink: DownloadsManager,
    private val ovpClient: OvpDownloads,
) {
    /**
     * Works out what we should do with a state change payload and updates the stored offline state,
     * finalising the download once it has completed.
     */
    suspend fun handleItemState(item: DownloadItem) {
        val inProgress = item.state.isInProgress()
        // The stored offline state is read on the cache's own dispatcher.
        val isDownloadInProgress: OfflineState? =
            withContext(dataSource.scope) {
                ReadLockedInvoke(dataSource) { dataSource.offlineStates[item.contentId] }.invoke() as OfflineState?
            }

        // An in-progress item whose stored state is present and not PendingCancellation needs no
        // action.
        if (inProgress && isDownloadInProgress == null) {
            // Item is in progress but it is a "new" hit where we haven't marked it in SDK memory
            stateUpdater.updateOfflineState(
                item,
                com.sky.core.player.sdk.common.downloads.OvpDownloadState.DownloadInProgress,
            )
        } else if (inProgress && isDownloadInProgress?.ovpState == com.sky.core.player.sdk.common.downloads.OvpDownloadState.PendingCancellation) {
            // App requested cancellation but this is still arriving as in-progress
            stateUpdater.cancelDownload(item)
        } else if (item.state == com.sky.core.player.sdk.common.downloads.DownloadState.Downloaded) {
            // Finalising happens only on a DownloadInProgress to Downloaded change. A Downloaded
            // item with no stored state, or any other stored state, is left as it is.
            if (isDownloadInProgress?.ovpState == com.sky.core.player.sdk.common.downloads.OvpDownloadState.DownloadInProgress) {
                stateUpdater.updateOfflineState(
                    item,
                    com.sky.core.player.sdk.common.downloads.OvpDownloadState.Downloaded,
                )
                // The item is marked Downloaded before it is finalised.
                processItem(item)
            }
        }
    }

    /**
     * Finalises a completed download through the [OvpDownloads].
     */
    private suspend fun processItem(item: DownloadItem) {
        ovpClient.finaliseDownload(item)
    }
}
