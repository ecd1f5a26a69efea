/*
 * Chooses how to get a thumbnail bitmap for a buffered position. fetchThumbnails receives the
 * whole live window, while loadThumbnail receives only the window's duration.
 */
package thumbnail

import android.graphics.Bitmap
import com.sky.core.player.sdk.common.ovp.PlaybackType
import time.SeekableTimeRange

internal suspend fun ThumbnailManagerImpl.thumbnailBitmap(
    bufferedPositionMs: Long,
    liveWindow: SeekableTimeRange,
): Bitmap? =
    when (playbackType) {
        PlaybackType.LIVE, PlaybackType.RESTARTABLE ->
            if (PlaybackType.isLive(playbackType) && config.customLiveThumbnailDuration != null) {
                fetchThumbnails(
                    bufferedPositionMs,
                    liveWindow,
                )
            } else {
                loadThumbnail(
                    bufferedPositionMs,
                    liveWindow.getDuration(),
                )
            }

        else ->
            loadThumbnail(
                bufferedPositionMs,
                liveWindow.getDuration(),
            )
    }
