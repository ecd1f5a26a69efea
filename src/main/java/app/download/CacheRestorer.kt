/*
 * Fills the shared DownloadCache from the offline licence store and the offline DAOs, and then
 * moves it to Ready. The loads run in order: licences, then bookmarks, then offline states. Each
 * load runs on its own dispatcher. Any throwable puts the cache in Error instead, and is returned
 * as a failed Result.
 */
package app.download

import app.core.OfflineDaos
import app.logging.Logger2
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.common.downloads.Bookmark
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CacheRestorer(
    private val database: OfflineLicenseManager,
    private val databaseDispatcher: CoroutineDispatcher,
    private val cache: DownloadCache,
    private val source: OfflineDaos
) {

    suspend fun restore(): Result<Unit> {
        return try {
            // License payloads are not kept in memory (their times are: a licence's expiry counts
            // from its creation)
            withContext(databaseDispatcher) { database.all() }
                .forEach { cache.downloadItems[it.contentId] = it.copy(licenseData = byteArrayOf()) }

            // Bookmarks are keyed by contentId and keep both the saved position and its timestamp.
            withContext(source.dispatcher) { source.offlineInfoDao.all() }
                .forEach { cache.bookmarks[it.contentId] = Bookmark(it.bookmark, it.timestamp) }

            withContext(source.dispatcher) { source.offlineStateDao.all() }
                .forEach { cache.offlineStates[it.id] = it }
            // Ready is set only after all three maps are filled, because that is what releases
            // callers suspended in awaitReady.
            cache.state.value = CacheState.Ready
            Result.success(Unit)
        } catch (ex: Throwable) {
            Logger2.debug("DownloadManager", ex)
            // Maps already filled before the failure keep their entries, but awaitReady now throws
            // for every caller.
            cache.state.value = CacheState.Error
            Result.failure(ex)
        }
    }

}
