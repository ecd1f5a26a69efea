package com.sky.core.player.sdk.bookmark

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.db.OfflineInfo
import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.time.Clock
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * The SDK's bookmarks: an OVP item's go to the OVP's bookmarking server, a download's to its row
 * in the offline database (which the download's next session starts from).
 */
class BookmarkServiceImpl(kodein: DI) : BookmarkService {

    private val ovpService: OVPService by kodein.instance()
    private val databases: SdkDatabases by kodein.instance()
    private val clock: Clock by kodein.instance()

    override fun setBookmark(
        sessionItem: SessionItem,
        sessionMetadata: SessionMetadata,
        positionInMs: Long,
        callback: Completable<Unit, BookmarkException>,
    ) {
        when (sessionItem) {
            is OvpSessionItem -> ovpService.setBookmark(
                sessionItem, sessionMetadata, positionInMs,
                Completable({ callback.onComplete(Unit) }, { callback.onError(BookmarkException(it.message, it)) }),
            )
            is DownloadSessionItem -> try {
                val dao = databases.offlineDb.offlineInfoDao()
                val contentId = sessionItem.item.contentId
                val bookmark = positionInMs.toInt()
                val now = clock.currentTimeMillis()
                dao.insert(dao.get(contentId)?.copy(bookmark = bookmark, timestamp = now) ?: OfflineInfo(contentId, bookmark, now))
                callback.onComplete(Unit)
            } catch (e: Exception) {
                callback.onError(BookmarkException("Failed to set bookmark", e))
            }
            else -> Unit
        }
    }
}
