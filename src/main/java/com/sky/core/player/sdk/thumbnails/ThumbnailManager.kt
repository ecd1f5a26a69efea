package com.sky.core.player.sdk.thumbnails

import android.graphics.Bitmap
import app.analytics.ThumbnailDataEvent
import thumbnail.seek.ThumbnailSeekParams

/**
 * Gives the thumbnail for a playback time from the thumbnail sprite sheets the manifest announces.
 */
interface ThumbnailManager {
    fun addEvent(thumbnailDataEvent: ThumbnailDataEvent)

    fun getFilteredEvents(): List<ThumbnailDataEvent>

    fun canLoadThumbnails(): Boolean

    suspend fun getThumbnail(timeMs: Long, params: ThumbnailSeekParams): Bitmap?

    suspend fun prefetch(timeMs: Long)

    fun release()
}
