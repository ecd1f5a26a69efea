/*
 * Drives one collection of the downloads flow. It exposes an unlimited action channel through the
 * manager, emits the initial cache loaded from the DAOs, then applies and emits each queued action
 * until collection is cancelled.
 */
package app.download

import com.sky.core.player.sdk.common.downloads.DownloadItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import app.core.OfflineDaos

class ManageFlowCollector(

    private val manager: DownloadsManager,

) {

    suspend fun collectItems(collector: FlowCollector<Map<String, DownloadItem>>) {

        val actions = Channel<DownloadAction>(Channel.UNLIMITED)

        manager.actionsChannel = actions

        var current: DownloadsCache? = null

        // Emits a snapshot of the cache and keeps the cache as the base for the next action
        suspend fun publish(cache: DownloadsCache) {

            collector.emit(cache.items.toMap())

            current = cache

        }

        try {

            publish((manager.offlineDaos as OfflineDaos).loadDownloadsCache())

            for (action in actions) {

                publish(manager.applyAction(action, current!!))

            }

        } finally {

            // Clearing the channel makes senders drop their actions while nothing is collecting.
            manager.actionsChannel = null

        }

    }

}
