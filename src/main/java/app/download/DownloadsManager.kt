/*
 * Turns queued download actions into a shared flow of item maps, or, when built without arguments,
 * holds a lazily created logger. The main constructor builds a flow whose collection runs
 * ManageFlowCollector, which feeds each queued action through applyAction. The three fields hold
 * different values depending on which constructor ran, so logger() works only on an instance from
 * the no-argument constructor.
 */
package app.download

import com.sky.core.player.sdk.common.downloads.DownloadItem
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import logging.LogSource
import app.core.OfflineDaos

class DownloadsManager {

    // Pending actions while the downloads flow is collected, or the logger once created by logger()
    @Volatile
    var actionsChannel: Any? = null

    // The DAOs, or the lock guarding logger()
    val offlineDaos: Any

    // The shared downloads flow, or the logger name
    val downloads: Any

    constructor(offlineDaos: OfflineDaos, scope: CoroutineScope) {

        this.offlineDaos = offlineDaos

        // Collection starts with the first subscriber and stops when the last one leaves. replay =
        // 1 hands late subscribers the latest snapshot, and each restart reloads the items from
        // the DAOs.
        downloads = flow<Map<String, DownloadItem>> { ManageFlowCollector(this@DownloadsManager).collectItems(this) }

            .flowOn(CoroutineName("downloads flow sharing"))

            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

    }

    constructor() {

        offlineDaos = Any()

        downloads = LogSource::class.java.name

    }

    fun logger(): Logger {

        // The fast path reads the volatile field without locking, and the locked recheck ensures
        // only one logger is stored.
        val cached = actionsChannel as Logger?

        if (cached != null) {

            return cached

        }

        synchronized(offlineDaos) {

            val current = actionsChannel as Logger?

            if (current == null) {

                val logger = Logger.getLogger(downloads as String)

                actionsChannel = logger

                return logger

            }

            return current

        }

    }

    /**
     * Mutates and returns the same cache instance, and the collector emits a copy of it after each
     * action.
     */
    suspend fun applyAction(action: DownloadAction, current: DownloadsCache): DownloadsCache {

        return when (action) {

            is UpdateOrDeleteAction -> {

                refreshItem(current, action.contentId)

                current

            }

            is UpdateAction -> {

                val downloadItem = action.downloadItem

                val isDownloadItemInCache = current.items.containsKey(downloadItem.contentId)

                if (isDownloadItemInCache) {

                    current.items[downloadItem.contentId] = downloadItem

                } else {

                    // A download the list has no entry for yet (new to the downloader) is added.
                    current.addOrUpdate(downloadItem)

                }

                current

            }

            is DeleteAction -> {

                current.items.remove(action.contentId)

                current

            }

        }

    }

    /**
     * Rereads the item from the DAOs. A found item only replaces an entry that is already cached
     * and never adds one, while a missing item removes the entry.
     */
    suspend fun refreshItem(current: DownloadsCache, contentId: String) {

        val item = (offlineDaos as OfflineDaos).getItem(contentId)

        if (item != null) {

            val isDownloadItemInCache = current.items.containsKey(item.contentId)

            if (isDownloadItemInCache) {

                current.items[item.contentId] = item

            }

        } else {

            current.items.remove(contentId)

        }

    }

}
