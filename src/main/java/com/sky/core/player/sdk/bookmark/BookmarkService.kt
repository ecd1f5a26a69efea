package com.sky.core.player.sdk.bookmark

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata

/**
 * Keeps where a session's item was left, so that the item played again starts there: a session sets
 * its bookmark as its playback changes state and once more as it ends.
 */
interface BookmarkService {
    /**
     * Keeps [positionInMs] as [sessionItem]'s bookmark; [callback] hears whether it was kept. An item
     * that has nowhere to keep a bookmark (a raw stream) is left as it is, and [callback] hears nothing.
     */
    fun setBookmark(
        sessionItem: SessionItem,
        sessionMetadata: SessionMetadata,
        positionInMs: Long,
        callback: Completable<Unit, BookmarkException>,
    )
}

/** A bookmark that could not be kept, with the failure of the store that refused it as [cause]. */
class BookmarkException(message: String?, cause: Throwable? = null) : Exception(message, cause)
