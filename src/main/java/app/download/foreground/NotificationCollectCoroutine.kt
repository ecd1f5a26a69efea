/*
 * Feeds each non-null, changed list of preparing downloads to the notifier, with upstream work on
 * its background dispatcher.
 */
package app.download.foreground

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class NotificationCollectCoroutine(private val notifier: ForegroundNotifier) {
    suspend fun run() {
        notifier.downloadManager.preparingDownloads()
            .filterNotNull()
            .distinctUntilChanged()
            .flowOn(notifier.backgroundDispatcher)
            .collectLatest { notifier.updateForegroundState(it) }
        // Reached only if the flow completes normally; it leaves the foreground.
        notifier.updateForegroundState(emptyList())
    }
}
