package com.dortano.feature.bookmarks

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dortano.core.logging.Logger
import com.dortano.feature.bookmark.db.dao.BookmarkDao
import com.dortano.feature.bookmark.db.entity.BookmarkEntity
import com.dortano.feature.bookmarks.worker.UnsyncedBookmarksWorker
import com.sky.core.player.sdk.bookmark.BookmarkException
import com.sky.core.player.sdk.bookmark.BookmarkService
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The app's bookmarks, as the player SDK sets them: each goes to the SDK's [service] (a programme's to
 * the bookmarking server, a download's to the download); a programme's bookmark that the server did
 * not take is kept in the `bookmark` table (one per programme, the newest) until it is sent
 * ([com.dortano.feature.bookmarks.usecase.SyncFailedBookmarksUseCase], run by [UnsyncedBookmarksWorker],
 * which a kept bookmark schedules for when the device is online) or a newer one is taken.
 */
class BookmarkStore(
    private val service: BookmarkService,
    private val dao: BookmarkDao,
    private val context: Context,
    private val clock: () -> Long = System::currentTimeMillis,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : BookmarkService {

    private val keepLock = Mutex()

    override fun setBookmark(
        sessionItem: SessionItem,
        sessionMetadata: SessionMetadata,
        positionInMs: Long,
        callback: Completable<Unit, BookmarkException>,
    ) {
        if (sessionItem !is OvpSessionItem) return service.setBookmark(sessionItem, sessionMetadata, positionInMs, callback)
        val bookmark = BookmarkEntity(sessionItem.contentId, (positionInMs / 1000).toInt(), clock())
        service.setBookmark(
            sessionItem, sessionMetadata, positionInMs,
            Completable(
                { scope.launch { dao.delete(bookmark.id, bookmark.timestamp) }; callback.onComplete(Unit) },
                { error ->
                    scope.launch {
                        Logger.warn(TAG, error) { "bookmark of ${bookmark.id} kept until it can be sent" }
                        // A newer bookmark of the programme, taken or kept, stays.
                        keepLock.withLock {
                            dao.delete(bookmark.id, bookmark.timestamp)
                            if (dao.getAll().none { it.id == bookmark.id }) dao.insert(bookmark)
                        }
                        val request = OneTimeWorkRequestBuilder<UnsyncedBookmarksWorker>()
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build()
                        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
                    }
                    callback.onError(error)
                },
            ),
        )
    }

    companion object {
        private const val TAG = "BookmarkStore"

        /** The unique work that sends the kept bookmarks. */
        const val WORK_NAME = "UnsyncedBookmarks"
    }
}
