package com.dortano.feature.bookmarks.usecase

import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.feature.bookmark.db.entity.BookmarkEntity
import com.dortano.persistence.database.Database
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.sps.api.bookmarking.SpsCreateBookmarkResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.client.SpsLibraryApi
import com.sky.sps.errors.SpsError
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Sends the bookmarks the bookmarking server did not take when they were set (kept in the
 * `bookmark` table by [com.dortano.feature.bookmarks.BookmarkStore]), each with the time it was set;
 * a sent one leaves the table. It fails while any is still unsent; with [Params.fullWrite] (the last
 * try) the unsent ones are given up and the table is left empty.
 */
class SyncFailedBookmarksUseCase @Inject constructor(
    private val database: Database,
    private val coreSdk: CoreSDK,
) {
    data class Params(val fullWrite: Boolean)

    suspend operator fun invoke(params: Params): ClientResult<Unit> = withContext(Dispatchers.IO) {
        val dao = database.bookmarkDao()
        val sps: SpsLibraryApi = coreSdk.di.direct.instance()
        val unsent = dao.getAll().filterNot { bookmark ->
            send(sps, bookmark).also { sent -> if (sent) dao.delete(bookmark.id, bookmark.timestamp) }
        }
        if (unsent.isEmpty()) return@withContext ClientResult.Success(Unit)
        Logger.warn(TAG) { "${unsent.size} bookmarks not sent" + if (params.fullWrite) ", given up" else "" }
        if (params.fullWrite) dao.deleteAll()
        ClientResult.Failure(unsent)
    }

    private suspend fun send(sps: SpsLibraryApi, bookmark: BookmarkEntity): Boolean = suspendCancellableCoroutine { done ->
        sps.createBookmarkWithTimestampOverride(
            bookmark.id, bookmark.streamPositionSeconds, bookmark.timestamp, null,
            object : SpsCallback<SpsCreateBookmarkResponsePayload> {
                override fun onSuccess(payload: SpsCreateBookmarkResponsePayload) = done.resume(true)
                override fun onError(errorInfo: SpsError) = done.resume(false)
            },
        )
    }

    private companion object {
        const val TAG = "SyncFailedBookmarks"
    }
}
