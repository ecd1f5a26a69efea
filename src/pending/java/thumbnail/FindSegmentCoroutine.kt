/*
 * Picks a live thumbnail by scanning the filtered events from last to first and decoding the first
 * one whose computed segment time passes the check, handing the bitmap back through resultRef. If
 * no event passes, the function returns early and resultRef keeps its earlier value.
 */
package thumbnail

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import time.SeekableTimeRange

internal suspend fun ThumbnailManagerImpl.findSegment(
    bufferedPositionMs: Long,
    liveWindow: SeekableTimeRange,
    resultRef: Ref.ObjectRef<Bitmap?>,
) {
    val segments = getFilteredEvents()

    // Latest segment whose presentation offset lies at or before the computed time.
    val match =
        segments.reversed().firstNotNullOfOrNull { segment ->
            val thumbnail = segment.thumbnailRepresentation
            val segmentTimeMs =
                runCatching {
                    LiveSegmentTimeCalculator.calculateSegmentTimeMs(
                        bufferedPositionMs,
                        liveWindow.start,
                        liveWindow.end,
                        calculateAverageDuration(thumbnail.y),
                        requireNotNull(config.customLiveThumbnailDuration),
                    )
                }.getOrNull()

            // The event's s must not exceed the segment time after it passes through j0.z_2.J.
            if (segmentTimeMs != null && thumbnail.s <= j0.z_2.J(segmentTimeMs)) {
                segment to segmentTimeMs
            } else {
                null
            }
        } ?: return

    val (segment, segmentTimeMs) = match
    resultRef.element =
        decodeThumbnail(segmentTimeMs, liveWindow.getDuration(), segment)
}
