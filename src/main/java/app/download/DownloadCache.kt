/*
 * Keeps in memory the licences, bookmarks and offline states of downloads, each keyed by a string
 * id. It also holds a lifecycle flow and a read/write lock. CacheRestorer fills the maps. Readers
 * call awaitReady first and then read under readLock. execute and resolveItem run their work on
 * the dispatcher held in scope.
 */
package app.download

import androidx.media3.exoplayer.offline.Download
import app.logging.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import offline.license.OfflineLicenseInfo
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.db.OfflineState
import java.util.HashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

/** Where the [DownloadCache] stands: not yet filled, being filled ([CacheRestorer]), filled, or failed to fill. */
enum class CacheState { Initializing, Loading, Ready, Error }

class DownloadCache(
    val scope: CoroutineDispatcher
) {

    val downloadItems = HashMap<String, OfflineLicenseInfo>()
    val bookmarks = HashMap<String, Bookmark>()
    val offlineStates = HashMap<String, OfflineState>()
    /**
     * Starts at Initializing, so readers that arrive before the restore finishes suspend in
     * awaitReady.
     */
    val state = MutableStateFlow<CacheState>(CacheState.Initializing)

    /**
     * One lock backs both exposed views, so holders of readLock may share access while writeLock
     * excludes them all.
     */
    private val lock = ReentrantReadWriteLock()

    val readLock = lock.readLock()
    val writeLock = lock.writeLock()

    /**
     * Returns at once when Ready and throws if Error. In any other state it suspends until Ready or Error, and throws if Error.
     */
    suspend fun awaitReady() {
        if (state.value != CacheState.Ready) {
            if (state.value == CacheState.Error) {
                throw IllegalStateException("Cache is on Error state")
            }
            // A new exception is passed so that the log records the stack of the caller that had
            // to wait.
            Logger2.write(app.logging.LogLevel2.WARN, "DownloadManager", RuntimeException()) { "Waiting for the cache to be ready" }
            // A StateFlow hands its current value to first at once, so a change made after the
            // checks above is still seen.
            val reached = state.first { it == CacheState.Ready || it == CacheState.Error }
            if (reached == CacheState.Error) {
                throw IllegalStateException("Cache is on Error state")
            }
        }
    }

    /**
     * The block runs on the scope dispatcher and takes no lock of its own.
     */
    suspend fun <T> execute(block: () -> T) = withContext(scope) { block() }

    suspend fun resolveItem(request: Download): DownloadItem {
        return withContext(scope) {
            // A new resolver is built for every request, so no result is kept between calls.
            DownloadItemResolver(this@DownloadCache, request).resolve()
        }
    }
}
