package offline.downloads

import androidx.media3.exoplayer.offline.Download
import app.download.DeleteAction
import app.download.DownloadAction
import app.download.UpdateAction
import com.sky.core.player.sdk.common.downloads.DownloadState
import kotlinx.coroutines.channels.SendChannel

/**
 * Applies a state change of a downloaded item and publishes the resulting action to the event sink.
 */
internal class ItemStateSync(
    private val processor: DownloadItemProcessor,
    private val download: Download,
) {
    suspend fun invoke() {
        val item = processor.dataSource.resolveItem(download)
        processor.handleItemState(item)

        // The stored entry is kept while the item is Initialising and removed for every other
        // state.
        if (item.state != DownloadState.Initialising) {
            processor.offlineStateStore.removeDownloadItem(item.contentId)
        }

        // A Deleted item is published with its content id only; any other state sends the full
        // item.
        val action =
            if (item.state == DownloadState.Deleted) {
                DeleteAction(contentId = item.contentId)
            } else {
                UpdateAction(item)
            }

        // With no collector of the downloads list, the update is dropped.
        @Suppress("UNCHECKED_CAST")
        (processor.eventSink.actionsChannel as SendChannel<DownloadAction>?)?.send(action)
    }
}
