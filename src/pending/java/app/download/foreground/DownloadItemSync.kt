/*
 * Syncs one offline license with the download list. It queries license data on the repository's
 * secondary context and runs a SwitchCallable through the queue. It then finds the stored download
 * with the same content id and sends an UpdateAction for its resolved item. A null result from
 * either lookup stops it early.
 */
package app.download.foreground

import app.download.DownloadCache
import app.download.DownloadsState
import app.download.ovp.LicenseQuery
import app.core.MultiHolder
import app.core.TaggedHolder
import app.player.deferred.SwitchCallable
import app.download.UpdateAction
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext
import offline.license.OfflineLicenseInfo

class DownloadItemSync(
    private val eventManager: SessionState,
    private val repository: TaggedHolder,
    private val queue: DownloadCache,
    private val downloads: MultiHolder,
    private val itemEvents: DownloadsState
) {

    // Download item sync
    suspend fun processRequest(license: OfflineLicenseInfo) {
        val dataResult = withContext(repository.secondary) {
            LicenseQuery(repository, license.contentId).invoke()
        } ?: return

        queue.execute(SwitchCallable(queue, 5, dataResult))

        val downloads = downloads.loadAll()
        // Matches when the string form of a.q equals the queried contentId; the first match wins.
        val download = downloads.firstOrNull { it.a.q.toString() == dataResult.contentId } ?: return

        // The send is skipped when the events channel is null.
        val item = queue.resolveItem(download)
        (itemEvents.events.channel as SendChannel<UpdateAction>?)?.send(UpdateAction(item))
    }
}
