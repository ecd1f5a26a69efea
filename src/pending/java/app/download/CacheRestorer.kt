package app.download

import app.core.OfflineDaos
import app.core.TaggedHolder
import app.download.ovp.AllLicensesQuery
import app.download.ovp.AllOfflineInfoQuery
import app.download.ovp.AllOfflineStateQuery
import app.logging.debug
import com.sky.core.player.sdk.common.downloads.Bookmark
import kotlinx.coroutines.withContext

/**
 * Fills the DownloadCache maps from the two stores and moves its state to Ready or Error.
 */
class CacheRestorer(
    private val database: TaggedHolder,
    private val cache: DownloadCache,
    private val source: OfflineDaos
) {

    suspend fun restore(): Result<Unit> {
        return try {
            // License payloads are not kept in memory
            withContext(database.secondary) { AllLicensesQuery(database) }
                .forEach { cache.downloadItems[it.contentId] = it.copy(licenseData = byteArrayOf(), createdOnMillis = 0) }

            withContext(source.dispatcher) { AllOfflineInfoQuery(source) }
                .forEach { cache.bookmarks[it.contentId] = Bookmark(it.bookmark, it.timestamp) }

            withContext(source.dispatcher) { AllOfflineStateQuery(source) }
                .forEach { cache.offlineStates[it.id] = it }
            // Ready is set only after all three tables load, so callers waiting in awaitReady
            // never see a partial cache.
            cache.state.value = CacheState.Ready
            Result.success(Unit)
        } catch (ex: Throwable) {
            debug("DownloadManager", ex)
            // From now on awaitReady throws at once instead of waiting.
            cache.state.value = CacheState.Error
            Result.failure(ex)
        }
    }

}
