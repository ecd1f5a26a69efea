package com.sky.core.player.sdk.ovpService

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.BookmarkRules
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions

/**
 * The SDK's view of the OVP: it turns a session item into a playout, keeps bookmarks, and settles
 * download transactions. Results come back through the Completable (or callbacks) given.
 */
interface OVPService {
    suspend fun getToken(): String?

    fun startSession(sessionItem: SessionItem, sessionOptions: SessionOptions, callback: Completable<PlayoutResponse, Exception>)

    fun releaseSession(sessionItem: SessionItem)

    fun deleteSession(sessionItem: SessionItem)

    fun updateBookmark(
        sessionItem: SessionItem,
        bookmarkRules: BookmarkRules,
        sessionMetadata: SessionMetadata,
        supplementalBookmarks: ((OVP.Bookmark?) -> Unit)?,
        bookmark: ((Exception) -> Unit)?,
    )

    fun clearSessions()

    fun commitTransaction(transactionId: String, callback: Completable<Unit, Exception>)

    fun cancelTransaction(transactionId: String, callback: Completable<Unit, Exception>)

    fun rollbackTransaction(transactionId: String, callback: Completable<Unit, Exception>)

    fun setBookmark(sessionItem: OvpSessionItem?, sessionMetadata: SessionMetadata, bookmark: Long, callback: Completable<Unit, Exception>?)
}
