package offline.downloads

import app.download.DeleteAction
import app.download.UpdateAction
import com.sky.core.player.sdk.common.downloads.DownloadState

/**
 * Applies a state change of a downloaded item and publishes the resulting action to the event sink.
 */
internal class ItemStateSync(
    private val processor: DownloadItemProcessor,
    private val download: F0.d_2,
) {
    suspend fun invoke() {
        val item = processor.dataSource.toDownloadItem(download)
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

        processor.eventSink.updates.subscriber?.f(action)
    }
}
